package live.repo

import app.config5.AppLogger
import app.config5.StringResIds
import app.core2.ActivityUtils
import app.core2.TimeProvider
import app.core2.ToastUtils
import app.i18n.I18nResources
import app.live.model2.RoomRtcState
import app.live.model2.RoomState
import app.live.pip.LiveRoomPipUtils
import live.constant.LiveConstants
import live.im.ControlMessage
import live.im.RoomImState
import live.rtc.RtcCheckState
import storage.StorageManager
import text.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class LiveRoomRepoImpl(
        private val rtcLiveRepo: RtcLiveRepo,
        private val rtcDataSource: RtcDataSource,
        private val imDataSource: ImDataSource,
        private val selfMemberAccess: SelfMemberAccess
) : LiveRoomRepo1 {

    private val TAG = LiveRoomRepoImpl::class.java.simpleName

    private var roomManager: RoomManager = RoomManager

    override fun observeControlMsg(): Flow<ControlMessage> = imDataSource.observeControlMsg().transform { message ->
        emit(message)
    }

    override fun observeRoomImState(): Flow<RoomImState> = imDataSource.observeRoomImState().transform { state ->
        if (state is RoomImState.Error) {
            val message = state.message
            // A null message is never treated as a kick-out.
            if (message != null && message.contains(LiveConstants.KICKED_OUT_FLAG)) {
                // The toast gets its own coroutine on the main dispatcher, so the error state is
                // emitted without waiting for it.
                GlobalScope.launch(Dispatchers.Main) {
                    if (LiveRoomPipUtils.isInPip()) {
                        ToastUtils.show(I18nResources.getString(ActivityUtils.getContext(), StringResIds.kickedOutInPipTip))
                    } else {
                        ToastUtils.show(I18nResources.getString(ActivityUtils.getContext(), StringResIds.kickedOutTip))
                    }
                }
                // remember when the user was kicked out of this room
                val userId = selfMemberAccess.memberInfo().userId()
                val imRoomId = currentRoom?.imRoomId
                // With userId "u1" and no current room this gives "kicked_out_time_u1_", a key
                // shared by all rooms without an IM id.
                val key = "kicked_out_time_${userId}_${imRoomId ?: ""}"
                StorageManager.get().put(key, TimeProvider.now())
            }
        }
        // Every state, kick-out errors included, is passed on unchanged.
        emit(state)
    }

    override fun observeRoomRtcState(): Flow<RoomRtcState> = rtcDataSource.observeRoomRtcState().filterNot { state ->
        // drop successful join results that belong to another channel
        state is RoomRtcState.JoinChannelResult && state.success && state.channelId != rtcChannelId
    }

    override fun observeRoomState(): Flow<RoomState> = roomManager.observeRoomState().transform { state ->
        when (state) {
            is RoomState.RoomStateLiveStopped -> {
                imDataSource.leaveLiveRoom()
            }
            is RoomState.RoomStateKickout -> {
                // Kick-out leaves both IM and the RTC channel, while a stopped live leaves only
                // IM.
                imDataSource.leaveLiveRoom()
                rtcDataSource.leaveChannel(rtcChannelId)
            }
            else -> {}
        }
        // The leave calls are issued before collectors see the state.
        emit(state)
    }

    /**
     * UserJoined, Recheck and Idle are consumed here, so collectors only ever receive the other
     * check states.
     */
    override fun observeRtcCheckState(): Flow<RtcCheckState> = rtcDataSource.observeRtcCheckState().transform { state ->
        when (state) {
            is RtcCheckState.UserJoined -> {
                // This suspends the whole collection, so later check states wait behind it. Room
                // and membership are read after the wait, so a member added meanwhile causes no
                // access update.
                delay(state.delayMillis)
                val room = currentRoom
                if (room != null && !StringUtils.isEmpty(state.userId) && !rtcLiveRepo.hasMember(state.userId)) {
                    updateRoomAccess(room, "onRtcUserJoined")
                }
            }
            is RtcCheckState.Recheck -> {
                val room = currentRoom
                if (room != null) {
                    updateRoomAccess(room, "onRtcRecheckState")
                }
            }
            is RtcCheckState.Idle -> {}
            else -> emit(state)
        }
    }

    override fun startSpeakerObserver() {
        scope.launch {
            rtcDataSource.observeSpeakers().collect { speakers ->
                AppLogger.logger().i(TAG, "startSpeakerObserver :: speakers = " + speakers.joinToString())
                rtcLiveRepo.updateSpeakers(speakers)
            }
        }
    }

    private fun trackMicAction(action: Boolean, targetId: String, micId: Int, isFree: Boolean) {
        track {
            put("tag", "LiveRoomRepoImpl")
            put("action", action.toString())
            put("target_id", targetId)
            put("mic_id", micId.toString())
            put("is_free", isFree.toString())
        }
    }

}
