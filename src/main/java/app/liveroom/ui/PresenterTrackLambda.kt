/*
 * Fills the analytics map for a presenter seat event with the seat kind, the room id and the
 * current user's id.
 */
package app.liveroom.ui

import app.live.model2.LiveMember
import app.live.model2.UserProfile
import com.obrovan.data.live.bean.LiveRoom

class PresenterTrackLambda(
    private val liveMember: LiveMember,
    private val room: LiveRoom,
    private val viewModel: LiveRoomViewModel
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // A seatType() of 0 is recorded as seat "2", and any other value as "3".
        map.put("seat", if (liveMember.member.seatType() == 0) "2" else "3")
        map.put("tag", "LiveRoomViewModel")
        map.put("room_id", room.roomId_2.toString())
        map.put("presenter_id", (viewModel.getSelfUserFlow().value as UserProfile).id)
    }
}
