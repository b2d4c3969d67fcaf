package app.liveroom.ui

import analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core2.ToastUtils
import app.live.model2.LiveMember
import app.properties.PropertyStore
import records2.RecordConsumer
import app.room.operation.EmptyOperation
import app.room.operation.GiftOperation
import app.room.operation.MemberKickOperation
import app.room.operation.MemberLeaveOperation
import app.room.operation.MicConfig
import app.room.operation.MicSeatOperation
import app.room.operation.MicStateOperation
import app.room.operation.NoopOperation
import app.room.operation.RoomOperation
import app.room.operation.SeatOperation
import app.room.operation.WrappedOperation
import com.obrovan.core.liveroom.repo.bean.AbsControlMsg
import com.obrovan.core.liveroom.repo.bean.AvatarDecorateUpdate
import com.obrovan.core.liveroom.repo.bean.LiveGameClose
import com.obrovan.core.liveroom.repo.bean.TransRoomModeControlMsg
import com.obrovan.core.liveroom.repo.datasource.server.response.VideoRoomBaseExtendBean
import com.obrovan.core.liveroom.utils.bean.H5ArgumentBean
import com.obrovan.data.live.constant.LiveMode
import h5.H5UrlBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import live.base.LiveBaseFeature
import text.TextChecker


class LiveRoomViewModel : ViewModel() {

    // The first state with a message wins; when none has one, the second state is used.
    val topFloatErrorMsgState = combine(
        firstErrorMsgState,
        secondErrorMsgState,
        thirdErrorMsgState,
        fourthErrorMsgState,
    ) { first, second, third, fourth ->
        when {
            !TextChecker.isEmpty(first.msg) -> first
            !TextChecker.isEmpty(second.msg) -> second
            !TextChecker.isEmpty(third.msg) -> third
            !TextChecker.isEmpty(fourth.msg) -> fourth
            else -> second
        }
    }


    inner class RealNameAuthTrackLambda(val viewModel: LiveRoomViewModel, val success: Boolean) :
        Function1<HashMap<String, Any>, Unit> {
        override fun invoke(p1: HashMap<String, Any>) {
            // With no current room, room_id is tracked as an empty string.
            p1.put("room_id", viewModel.currentRoomFlow.value?.roomId?.toString() ?: "")
            p1.put("success", success.toString())
        }
    }

    inner class RealNameAuthCallback(val viewModel: LiveRoomViewModel) : RecordConsumer {
        override fun consume(record: PropertyStore) {
            // A record without "success" counts as a failed auth, and no refresh follows.
            val success = record.getBoolean("success", false)

            LiveBaseFeature.feature.i(TAG, "auth_complete :: success = $success")

            Analytics.get().track("/feature/live/real_name_auth_complete", RealNameAuthTrackLambda(viewModel, success))

            if (success) {
                viewModelScope.launch {
                    // A null result leaves selfUserInfoFlow unchanged.
                    userRepo.fetchSelf()?.let {
                        LiveBaseFeature.feature.v(TAG, "auth_complete :: updated, authed = ${it.member.isAuthed}")
                        selfUserInfoFlow.emit(it)
                    }

                }
            }
        }

    }

    inner class StartRoomEventCollector(private val viewModel: LiveRoomViewModel) : FlowCollector<RoomOperation> {
        override suspend fun emit(value: RoomOperation) {
            // Every operation reaches micSwitchFlowOf first, including types ignored below and
            // branches that return early.
            viewModel.micSwitchFlowOf.emit(value)
            when (value) {
                is WrappedOperation -> {
                    val self = value.operation.operateMember.member
                    // The member checked here comes from the wrapped operation, not from userRepo.
                    // Leave and kick set roomPending whatever that member's seat is.
                    if (isUserVideoSeated(self.userId) || value.operation is MemberLeaveOperation || value.operation is MemberKickOperation) {
                        roomPending = true
                    }
                }
                is MicSeatOperation,
                is MicStateOperation,
                -> {
                    // ignore
                }
                is MicConfig -> {
                    micInviteResultFlowOf.emit(value)
                }
                is EmptyOperation -> {
                    micInviteFlowOf.emit(value)
                }
                is NoopOperation -> {
                    // Adds one to the current value, so 5 becomes 6. StartRoomCollector later
                    // overwrites it with online_num.
                    micLimitFlow.emit(micLimitFlow.value + 1)
                }
                is MemberKickOperation -> {
                    val self = userRepo.currentUser()
                    val currentRoom = currentRoomFlowOf.value ?: return
                    // Auto-apply after a video kick happens only in THREE_MEETING rooms, and only
                    // when there is a current room and self is not already on the mic.
                    if (currentRoom.liveMode != LiveMode.THREE_MEETING.value) return
                    if (self.mic.isOnMic) return
                    if (value.operateMember.member.userId == self.member.userId
                        && value.operateMember.mic.type == "video"
                    ) {
                        // Waits 1.5 s and checks again, so no audience mic request is sent when a
                        // seat for self arrives within that time.
                        delay(1_500)
                        if (hasSelfSeat()) {
                            return
                        }
                        applyForAudienceMicOf(self.member.userId, currentRoom, "auto_apply_after_disconnect_from_video")
                    }
                }
                is SeatOperation -> {
                    val text = value.url
                    // A null or empty url emits nothing.
                    if (text.isNullOrEmpty()) return
                    val bean = H5ArgumentBean()
                    bean.cupidId = selfUser.id

                    // With no current room, toString() on these null values gives the text "null",
                    // not an empty string.
                    bean.room_id = currentRoomFlow.value?.roomId.toString()
                    bean.live_id = currentRoomFlow.value?.liveId.toString()
                    bean.mode = currentRoomFlow.value?.mode.toString()
                    bean.scene_type = "live_room"

                    sourceFlowOf.emit(
                        H5UrlBuilder.build(text, bean) ?: ""
                    )
                }
                is GiftOperation -> {
                    // A toast is shown only for non-empty text.
                    value.text.takeIf { !it.isNullOrEmpty() }?.let { ToastUtils.showTextToast(it) }
                }

            }
        }
    }

    inner class StartRoomCollector(private val viewModel: LiveRoomViewModel) :
        FlowCollector<VideoRoomBaseExtendBean> {
        override suspend fun emit(value: VideoRoomBaseExtendBean) {
            // A missing online_num resets micLimitFlow to 0. It is emitted before baseExtendFlow.
            viewModel.micLimitFlow.emit(value.online_num ?: 0)
            viewModel.baseExtendFlow.emit(value)
        }

    }


    inner class GameCloseTrackLambda(
        private val viewModel: LiveRoomViewModel,
        private val msg: AbsControlMsg
    ) : Function1<HashMap<String, Any>, Unit> {
        override fun invoke(p1: HashMap<String, Any>) {
            p1["close_type"] = "IM"
            p1["is_owner"] = viewModel.isOwnerRoomOf.toString()
            // msg must be a LiveGameClose, or this cast throws.
            p1["game_id"] = (msg as LiveGameClose).gameId ?: ""
            p1["room_id"] = (msg as LiveGameClose).gameRoomId ?: ""
        }

    }

    inner class RoomModeTrackLambda(
        private val viewModel: LiveRoomViewModel,
        private val uId: Int,
        private val msg: AbsControlMsg
    ) : Function1<HashMap<String, Any>, Unit> {

        override fun invoke(p1: HashMap<String, Any>) {
            p1.put("mode", viewModel.currentRoomOf?.mode?.toString() ?: "")
            p1.put("room_id", viewModel.currentRoomOf?.roomId?.toString() ?: "")
            p1.put("chat_room_id", viewModel.currentRoomOf?.imRoomId ?: "")
            p1.put("uId", uId.toString())
            // msg must be a TransRoomModeControlMsg, or this cast throws.
            p1.put("maleId", (msg as TransRoomModeControlMsg).maleId ?: "")
            p1.put("femaleId", (msg as TransRoomModeControlMsg).femaleId ?: "")
            p1.put("presenter_id", viewModel.selfUserFlow.value.id)
            p1.put("is_presenter", viewModel.isHost.toString())

        }

    }


    inner class AvatarDecorateCollector(
        private val viewModel: LiveRoomViewModel
    ) : FlowCollector<List<AvatarDecorateUpdate>> {
        override suspend fun emit(value: List<AvatarDecorateUpdate>) {
            // An empty batch returns early, so neither updateStreams nor avatarDecorateFlowOf is
            // touched.
            if (value.isEmpty()) return
            val newStreams = mutableListOf<LiveMember>()
            viewModel.streamList.value.forEach { stream ->
                val decorate = value.firstOrNull { it.memberId == stream.member.userId }

                if (decorate != null) {
                    // A null effectId becomes 0 and null texts become empty, so older decoration
                    // values are replaced, not kept.
                    val tmp = stream.member.copy(
                        avatarDecorateId = decorate.effectId ?: 0,
                        avatarDecorateImgDefault = decorate.effectDefaultUrl.orEmpty(),
                        avatarDecorateImgUrl = decorate.effectUrl.orEmpty(),
                        avatarDecorateName = decorate.effectName.orEmpty(),
                    )
                    newStreams.add(stream.copy(member = tmp))
                } else {
                    newStreams.add(stream)
                }
            }
            viewModel.roomRepo.updateStreams(newStreams)

            avatarDecorateFlowOf.emit(value)
        }
    }
}
