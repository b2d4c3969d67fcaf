package app.addfriend

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.addfriend.AddFriendSendGiftDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendSuccessDialogFragment
import com.jalralio.feature.live.room.addfriend.AddFriendWaitDialogFragment
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Live job 15, adding someone on stage as a friend: the stage's add-friend button (LiveRoomAddFriendModule's route)
 * sends the request from the dialog of its step, and the other member answers it from the dialog the
 * /live/add_friend_check_dialog route shows; against the stand-in backend, from a fresh Application (the router).
 */
@RunWith(RobolectricTestRunner::class)
class AddFriendJobTest : SignedInAppTestBase() {

    private fun activity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theStageButtonSendsAFriendRequestThatTheOtherAgreesTo() {
        val guest = member("Stage Guest")
        val me = signIn("Viewer")
        val button = Router.navigateWithParams(
            "/live/live_room_add_friend_button_fragment",
            "arg_scene" to "video_stage", "arg_target_id" to guest, "arg_live_id" to 1L, "arg_room_id" to 2L, "arg_mode" to 0
        ) as Fragment
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, button).commitNow()
        button.requireView().findViewById<View>(R.id.add_friend_button).performClick()

        // No request yet: the check step's dialog offers to send one to the guest.
        fun sendDialog() = button.childFragmentManager.findFragmentByTag("AddFriendConfirmDialogFragment") as? DialogFragment
        settle { sendDialog()?.view != null }
        val send = sendDialog()!!
        assertEquals(true, send is AddFriendSendGiftDialogFragment)
        assertEquals("Stage Guest", send.requireView().findViewById<TextView>(R.id.add_friend_title_tv).text.toString())
        send.click(R.id.add_friend_send_gift_tv)
        settle { !send.isAdded }
        settle { ShadowToast.shownToastCount() > 0 }
        assertEquals("Friend request sent", ((ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0) as TextView).text.toString())

        // The guest, signed in, opens my request: its wait step answers it, and the agreed result shows.
        signIn("Stage Guest", guest)
        val host = activity()
        Router.navigateWithParams("/live/add_friend_check_dialog", "target_id" to me)
        fun shown(tag: String) = host.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
        settle { shown("AddFriendConfirmDialogFragment")?.view != null }
        val wait = shown("AddFriendConfirmDialogFragment")!!
        assertEquals(true, wait is AddFriendWaitDialogFragment)
        wait.click(R.id.add_friend_agree_tv)
        settle { shown("AddFriendResultDialogFragment")?.view != null }
        assertEquals(true, shown("AddFriendResultDialogFragment") is AddFriendSuccessDialogFragment)
        assertEquals("friends", otherPhone(me, "relation/v1/relation?target_id=$guest", "{}").getAsJsonObject("data").get("friend_type").asString)
    }
}
