package app.room.operation

import app.live.model2.LiveMember
import com.obrovan.data.live.datasource.server.response.RoomMemberBean

/**
 * A live-room control message from the IM chat room, parsed by its msgType.
 */
abstract class RoomOperation

/** LIVE_ROOM_TOAST_MSG: a toast text. */
class GiftOperation(val text: String?) : RoomOperation()

/** LIVE_ROOM / UPDATE_PAY_ROOM_INFO: the room changed; isLiving when the room is still live. */
class FlagOperation(val isLiving: Boolean = false) : RoomOperation()

/** CLOSE_LIVE_ROOM: the closed live's id. */
class TextOperation(val liveId: String) : RoomOperation()

/** LIVE_ROOM_APPLY_MIC: a mic seat changed. */
class MicSeatOperation(
    val micId: Int,
    val micType: String,
    val userId: String,
    val member: RoomMemberBean?,
) : RoomOperation()

/** ENTER_CHAT_ROOM. */
class NoopOperation : RoomOperation()

/** REFRESH_MATCHMAKER_TASK_NEW: the raw message content. */
class TitleOperation(val title: String) : RoomOperation()

/** SET_ADMIN / CANCEL_ADMIN. */
class ToggleOperation(val isOn: Boolean, val userId: String) : RoomOperation()

/** LIVE_CP_UPDATE. */
class MicConfig(
    val changed: Int,
    val gold: Int,
    val displayScore: String?,
    val countdown: Int,
    val duration: Int,
) : RoomOperation()

/** LIVE_CP_CHANGE. */
class EmptyOperation : RoomOperation()

/** LIVE_ROOM_INVITE. */
class MicStateOperation(
    val micId: Int,
    val micType: String,
    val payMode: Boolean,
    val simplify: Int,
    val roomId: Int,
) : RoomOperation()

/** LIVE_ROOM_ALERT_MSG: the alert page url. */
class SeatOperation(val url: String?) : RoomOperation()

/** LIVE_ROOM_OPERATE_MIC: an operation on one member. */
abstract class MemberOperation(val operateMember: LiveMember) : RoomOperation()

class MemberKickOperation(operateMember: LiveMember) : MemberOperation(operateMember)

class MemberLeaveOperation(operateMember: LiveMember) : MemberOperation(operateMember)

class MemberMuteOperation(operateMember: LiveMember) : MemberOperation(operateMember)

/** A member operation passed on before the room is refreshed for it. */
class WrappedOperation(val operation: MemberOperation) : RoomOperation()
