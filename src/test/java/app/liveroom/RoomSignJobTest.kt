/*
 * Covers the daily sign-in reached from a room in two ways: through the stage's entry and its
 * dialog, and through a LIVE_ROOM_NEW_SIGN message sent into the room's IM room. The shared helper
 * opens a host's room and confirms the sign, leaving each test to wait for the win dialog among
 * the stage's child fragments. Success is checked on the dialogs' texts and on the 10 coins
 * credited in the member's stored record.
 */
package app.liveroom

import android.widget.TextView
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.ui.LiveSignDialogFragment
import com.melnetia.jalralio.R
import com.jalralio.feature.live.room.stage.LiveRoomStageFragment
import com.jalralio.feature.live.room.stage.dialog.LiveSignDialog
import com.jalralio.feature.live.room.stage.dialog.LiveSignWinDialog
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Live job 16 in a room: the stage's sign-in entry, and the server's notice that the member is due to sign in. */
@RunWith(RobolectricTestRunner::class)
class RoomSignJobTest : SignedInAppTestBase() {

    /** Opens a host's room and signs from the stage's sign-in entry and dialog: the room's controller and its stage. */
    private fun signFromTheStage(): Pair<ActivityController<LiveRoomActivity>, LiveRoomStageFragment> {
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        // Looked up on each call, because the stage is not a child of the room until the room has
        // built it.
        fun stage() = room.childFragmentManager.fragments.filterIsInstance<LiveRoomStageFragment>().firstOrNull()
        fun entry() = stage()?.view?.findViewById<View>(R.id.sign_entry)
        settle { entry()?.visibility == View.VISIBLE }
        entry()!!.performClick()
        fun sign() = stage()!!.childFragmentManager.findFragmentByTag("LiveSignDialog") as? LiveSignDialog
        settle { sign()?.view != null }
        // The bottom button confirms the sign; the win dialog arrives later, so the callers wait
        // for it.
        sign()!!.requireView().findViewById<View>(R.id.layout_bottom_btn).performClick()
        return controller to stage()!!
    }

    private fun LiveRoomStageFragment.won() = childFragmentManager.findFragmentByTag("LiveSignWinDialog") as? LiveSignWinDialog

    @Test
    fun theStagesSignEntrySignsTodayAndShowsTheBoxWon() {
        val me = signIn("Viewer")
        val (controller, stage) = signFromTheStage()
        settle { stage.won()?.view != null }
        assertEquals("Day 1", stage.won()!!.requireView().findViewById<TextView>(R.id.winTitle).text.toString())
        // Starting with no stored coins, the member reads 10 after this first day's sign.
        assertEquals(10L, backend.store().member(me).get("gold_count").asLong)
        controller.destroy()
    }

    @Test
    fun aBoxWonWhileTheRoomIsInTheBackgroundShowsWhenItComesBack() {
        signIn("Viewer")
        val (controller, stage) = signFromTheStage()
        // the member leaves the app before the box won comes back
        controller.pause().stop()
        // The win dialog must be registered while the screen is stopped, but its view is checked
        // only once the screen has started and resumed.
        settle { stage.won() != null }
        controller.start().resume()
        settle { stage.won()?.view != null }
        assertEquals("Day 1", stage.won()!!.requireView().findViewById<TextView>(R.id.winTitle).text.toString())
        controller.destroy()
    }

    @Test
    fun theRoomsSignNoticeShowsTheSignInOverTheRoomAndItSignsToday() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        backend.store().imRoomSend(hostId, me, live.imRoomId, """{"msgType":"LIVE_ROOM_NEW_SIGN"}""")
        fun dialog() = room.childFragmentManager.findFragmentByTag("LiveSignDialogFragment") as? LiveSignDialogFragment
        settle { dialog()?.view != null }
        // The dialog is handed the room id as text.
        assertEquals("${live.roomId}", dialog()!!.roomId)
        val days = { dialog()!!.view?.findViewById<TextView>(R.id.day_sign_days)?.text?.toString() }
        // The count is read again on each check, because it changes after the dialog's own load
        // and again after the sign.
        settle { days() == "Signed in 0 days" }
        dialog()!!.requireView().findViewById<TextView>(R.id.day_sign_button).performClick()
        settle { days() == "Signed in 1 days" }
        assertEquals(10L, backend.store().member(me).get("gold_count").asLong)
        controller.destroy()
    }
}
