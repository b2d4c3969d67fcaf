package app.banner

import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.bean.OperateBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Live job 17: the room screen shows the operation slots put up for live rooms (activity/v1/operate_position).
 * Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class RoomOperateSlotsJobTest : SignedInAppTestBase() {

    @Test
    fun theRoomShowsTheOperationSlotsPutUpForRooms() {
        val me = signIn("Viewer")
        otherPhone(me, "_stub/operate_position", """{"img_url":"${backend.baseUrl()}/slot.png","text":"Lucky draw"}""")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        fun slots() = room.childFragmentManager.findFragmentByTag("LiveOperateFragment")
        settle { slots() != null }

        val shown = slots()!!.requireArguments().getParcelableArrayList<OperateBean>("room_operates")
        assertEquals(listOf("Lucky draw"), shown!!.map { it.text })
        controller.destroy()
    }
}
