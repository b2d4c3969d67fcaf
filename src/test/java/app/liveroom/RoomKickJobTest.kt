/*
 * Has the host kick the signed-in viewer through the host's own backend call, then checks that the
 * viewer's room screen finishes, shows its toast, and is refused when it tries to join again.
 */
package app.liveroom

import android.view.ViewGroup
import android.widget.TextView
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Live job 12, the kicked member's side: the host kicks a viewer out; the viewer's room screen ends and the room refuses it. */
@RunWith(RobolectricTestRunner::class)
class RoomKickJobTest : SignedInAppTestBase() {

    @Test
    fun aViewerTheHostKicksOutLeavesTheRoomAndCannotComeBack() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        // Holds the ids without braces, so the kick body and the rejoin body each wrap them in
        // their own object.
        val where = """"room_id":${live.roomId},"live_id":${live.liveId}"""
        otherPhone(hostId, "live/v1/room/kick_user", """{$where,"chat_room_id":"${live.imRoomId}","target_id":"$me"}""")
        settle { controller.get().isFinishing && ShadowToast.shownToastCount() > 0 }
        assertEquals(true, controller.get().isFinishing)
        // The toast shows a custom view whose first child holds the message.
        assertEquals("You were removed from the room", ((ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0) as TextView).text.toString())
        assertEquals(40001, otherPhone(me, "live/v1/room/join_room", "{$where}").get("code").asInt)
    }
}
