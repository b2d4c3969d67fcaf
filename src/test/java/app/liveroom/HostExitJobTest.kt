/*
 * Two tests of a live room ending, one from each side. In the first, the signed-in member opens
 * the room screen as host, and a second-phone call confirms the server reports the room as
 * "living". The test then backs out, confirms the end-live dialog, and checks that the server
 * reports "free" once the activity is torn down. In the second, a viewer opens the host's room and
 * the host closes it from another phone. The viewer then sees a toast and a closed page naming the
 * host, and tapping that page finishes the screen.
 */
package app.liveroom

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import app.member.info.MemberInfoManager
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.LiveRoomFragment
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Live job 6, the host's side (and job 3's end): the host leaves and the room closes; its viewers see it closed. */
@RunWith(RobolectricTestRunner::class)
class HostExitJobTest : SignedInAppTestBase() {

    @Test
    fun aHostWhoLeavesTheRoomClosesIt() {
        val me = signIn("Host")
        // The callback is ignored. The wait below blocks until the current member is loaded, so
        // the room screen is built only after that.
        MemberInfoManager.fetchCurrentMember { _, _, _ -> }
        settle { MemberInfoManager.getCurrentMember() != null }
        // With these extras the signed-in member ends up as the room's host, which the isHost
        // assertion below checks.
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java)
            .putExtra("is_open_live", true).putExtra("mode", 0)
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        // Throws if no fragment is registered under that tag or it is of another type.
        val vm = (controller.get().supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomFragment).mRoomViewModel
        settle { vm.isHost() }
        assertEquals(true, vm.isHost())
        // Fails on a null snapshot. For room 5 with live 9 this gives
        // {"room_id":5,"live_id":9,"mode":0}.
        val where = vm.currentRoomSnapshot()!!.let { """{"room_id":${it.roomId},"live_id":${it.liveId},"mode":0}""" }
        // Asks the server again on every call, so it can be polled. It reads data.status from the
        // response.
        fun status() = otherPhone(me, "live/v1/room/room_info", where).getAsJsonObject("data").get("status").asString
        assertEquals("living", status())

        controller.get().onBackPressedDispatcher.onBackPressed()   // the host is asked whether to end the live
        // The cast with as? gives null when the latest dialog is missing or of another type, so
        // the wait condition stays false instead of throwing.
        fun question() = ShadowDialog.getLatestDialog() as? UiKitTextHintDialog
        settle { question()?.isShowing == true }
        question()!!.getBinding().btPositive.performClick()
        settle { controller.get().isFinishing }
        assertEquals(true, controller.get().isFinishing)
        // The server status is checked only after the activity has been driven through pause, stop
        // and destroy.
        controller.pause().stop().destroy()
        settle { status() == "free" }
        assertEquals("free", status())
    }

    @Test
    fun aViewerSeesTheRoomCloseWhenItsHostClosesIt() {
        signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        // The host's close is played as a direct call with the host's token. The body carries the
        // live id and mode but no room id.
        otherPhone(hostId, "live/v1/room/close_room", """{"live_id":${live.liveId},"mode":0}""")
        fun closedPage() = room.childFragmentManager.findFragmentByTag("LiveRoomClosedFragment")?.view
        settle { closedPage() != null }
        // The closed page is shown inside the same screen, so the activity is expected to stay
        // open.
        assertEquals(false, controller.get().isFinishing)
        settle { ShadowToast.shownToastCount() > 0 }
        // Reads the toast's custom view as a ViewGroup whose first child is a TextView. Any other
        // layout makes the casts throw.
        assertEquals("The live has ended", ((ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0) as TextView).text.toString())
        assertEquals("Host", closedPage()!!.findViewById<TextView>(com.melnetia.jalralio.R.id.textTwo).text.toString())
        // Tapping this view on the closed page is what finishes the activity.
        closedPage()!!.findViewById<android.view.View>(com.melnetia.jalralio.R.id.imageThree).performClick()
        assertEquals(true, controller.get().isFinishing)
    }
}
