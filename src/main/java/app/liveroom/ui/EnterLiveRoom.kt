/*
 * Enters a live room through the repository and, depending on the returned state, publishes room,
 * permission and seat data to the view model's flows and reports the outcome. Before the call it
 * seeds the self-user and room flows from the caller's hints. Once the repository returns it
 * releases roomReadyLatch. A living room starts the room's channels, derives permissions from host
 * status, updates room extras and, when a referrer id is present, emits that referrer's mic
 * pairing. Stopped and error states are only logged and reported, with the CODE_TWO and CODE_ONE
 * tracker codes.
 */
package app.liveroom.ui

import liveroom.roomLogger as liveLogger
import app.live.model2.LiveRoomConfig
import app.live.model2.RoomState
import app.live.room.isThreeOrPrivate
import app.live.room.isThreePrivate
import live.tracking.LiveExperienceTracker
import com.obrovan.core.liveroom.repo.bean.PermissionControlState
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.CoroutineScope
import text.isNullOrEmpty

suspend fun LiveRoomViewModel.enterLiveRoom(
    scope: CoroutineScope,
    ext: EnterRoomExt?,
    room: LiveRoom?,
    seat: Int,
    roomId: Long,
    liveId: Long,
    config: LiveRoomConfig,
    micId: Int,
) {
    ext?.presenter?.let { selfUserFlow.emit(it) }
    room?.let {
        currentRoomFlow.emit(room)
        roomFlow.emit(room)
    }
    // The chat room id stays null unless the preload config has enter_im equal to 1; then ext's
    // chatRoomId wins over the room's imRoomId. For example, enter_im 0 passes null even when ext
    // carries an id.
    val chatRoomId = liveV3Configuration?.live_room_preload_config?.takeIf {
        it.enter_im == 1
    }?.let {
        ext?.chatRoomId ?: room?.imRoomId
    }
    val ret = roomRepo.enterLiveRoom(seat, roomId, liveId, config.copy(chatRoomId = chatRoomId))
    // Counted down as soon as the repository returns, before the state is inspected, so anything
    // waiting on the latch is released on stopped and error results too.
    roomReadyLatch.countDown()
    when (ret) {
        is RoomState.RoomStateLiving -> {
            val curr = ret.liveRoom
            liveLogger.v(
                TAG,
                "enterLiveRoom :: Open : liveRoom = $curr"
            )
            // The room passed in may already have filled roomFlow above; the server's room is only
            // used when nothing was seeded.
            if (roomFlow.value == null) {
                roomFlow.emit(curr)
            }
            LiveExperienceTracker.reportRoomEnter(
                LiveExperienceTracker.CODE_ZERO,
                curr.liveId.toString(),
                curr.roomId.toString(),
                curr.mode,
            )
            trackEvents.track("/feature/live/action/enter_room") {

            }
            startRoom(scope, curr.rtcChannelId, curr.imRoomId)
            val isHost = isHost()
            // Only a non-host in a room that is not three-private counts as remote, and only
            // remote users may request video.
            val isRemote = !isHost && !curr.isThreePrivate()

            // Needs both host status and prop_setting.on equal to 1; a missing config gives false.
            val canDance =
                isHost && liveV3Configuration?.prop_setting?.on == 1

            permissionFlow.emit(
                PermissionControlState(
                    canInviteVideo = false,
                    canRequestVideo = isRemote,
                    canInviteAudio = isHost,
                    canAcceptAudio = isHost,
                    canOpenMicProp = canDance,
                    canOffMic = isHost,
                    canCheckAudio = isHost,
                    canKickOff = isHost
                )
            )
            roomExtRepo.updateRoom(
                curr, "join", if (curr.isThreeOrPrivate()) {
                    if ((ownSeat?.mic?.micId ?: 0) == 0) {
                        selfSeat?.member?.id ?: ""
                    } else {
                        currentSeat?.member?.id ?: ""
                    }
                } else {
                    ""
                }, selfUser.id
            )
            if (!ext?.fromWhoId.isNullOrEmpty()) {
                // Pairs the referrer id with the mic id of the seat that referrer occupies, or 0
                // when they hold no seat in seatListFlow.
                val pair = (ext?.fromWhoId ?: "") to
                        (seatListFlow.value.find {
                            it.member.id == ext?.fromWhoId
                        }?.mic?.micId ?: 0)
                micCountPairFlowOf.emit(pair)
                if (isUserVideoSeated(ext?.fromWhoId)) {
                    // The same pair goes to pkResultFlow when the referrer is the self user,
                    // otherwise to micSeatStateFlowOf.
                    if (selfUserFlow.value.id == ext?.fromWhoId) {
                        pkResultFlow.emit(pair)
                    } else {
                        micSeatStateFlowOf.emit(pair)
                    }
                }
            }
        }
        is RoomState.RoomStateLiveStopped -> {
            liveLogger.w(TAG, "enterLiveRoom :: closed : ret = $ret")
            LiveExperienceTracker.reportRoomEnter(
                LiveExperienceTracker.CODE_TWO,
                ret.liveRoom?.liveId?.toString() ?: "",
                ret.liveRoom?.roomId?.toString() ?: "",
                ret.liveRoom?.mode ?: 0,
            )
        }
        is RoomState.RoomStateError -> {
            liveLogger.e(TAG, "enterLiveRoom :: error : ret = $ret")
            LiveExperienceTracker.reportRoomEnter(
                LiveExperienceTracker.CODE_ONE,
                liveId.toString(),
                roomId.toString(),
                seat,
                ret.msg
            )
            trackEvents.track("/feature/live/action/enter_room") {
                this["live_id"] = liveId.toString()
                this["room_id"] = roomId.toString()
                this["seat"] = seat.toString()
                this["live_id"] = liveId.toString()
                this["mic_id"] = micId.toString()
                this["result"] = "fail"
                this["duration"] = "0"
                ext?.let { ext ->
                    this["activity_id"] = ext.activityId
                    this["activity_name"] = ext.activityName
                    this["owner_id"] = ext.presenter?.id ?: ""
                }
                this["error_msg"] = ret.msg
            }
        }
        else -> {

        }
    }
}
