/*
 * Loads the chat's friend-seat data on the IO dispatcher and exposes it as a StateFlow. The flow
 * is either Idle, which hides the seat, or Show, which carries the seat's popup text, skin,
 * avatars, effects and grade detail. Each fetchCpSeat call starts its own request, so the request
 * that finishes last sets the state.
 */
package message.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.message.MessageCpSeatState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import messagedata.MemberApiService

/** The chat's friend seat: the seat between the member and the chat's partner, from msgs/v1/friend_pendant. */
class MessageCpSeatViewModel(private val api: MemberApiService) : ViewModel() {

    /**
     * The state starts Idle, so the seat stays hidden until a fetch returns usable data.
     */
    private val seatStateMutable = MutableStateFlow<MessageCpSeatState>(MessageCpSeatState.SeatStateIdle)
    val seatState: StateFlow<MessageCpSeatState> = seatStateMutable

    fun fetchCpSeat(targetId: String) {
        // An empty target id returns without a request and leaves the state unchanged.
        if (targetId.isEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            // A null response, an unsuccessful response and missing data all become null here,
            // which yields Idle.
            val seat = api.getFriendPendant(targetId).await()?.takeIf { it.isSuccess }?.data
            // As the room's seat reads it (CpSeatInfo): switched off hides the seat, is_gray 1 lights it.
            seatStateMutable.value = if (seat == null || seat.switchOn == 0) {
                MessageCpSeatState.SeatStateIdle
            } else {
                // Missing popup fields, skin and avatars default to empty strings. isLighting is
                // true only when isGray equals 1, so isGray 0 gives false.
                MessageCpSeatState.SeatStateShow(
                    friendFireId = seat.friendFireId,
                    isLighting = seat.isGray == 1,
                    popTitle = seat.popUpInfo?.title.orEmpty(),
                    popText = seat.popUpInfo?.text.orEmpty(),
                    popNotice = seat.popUpInfo?.notice.orEmpty(),
                    popButtonText = seat.popUpInfo?.buttonText.orEmpty(),
                    skinId = seat.skinId.orEmpty(),
                    memberAvatarUrl = seat.member?.avatarUrl.orEmpty(),
                    targetAvatarUrl = seat.target?.avatarUrl.orEmpty(),
                    memberEffect = seat.memberEffect,
                    targetEffect = seat.targetEffect,
                    friendGradeDetail = seat.friendGradeDetail,
                )
            }
        }
    }
}
