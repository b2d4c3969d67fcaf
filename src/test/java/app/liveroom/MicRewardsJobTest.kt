package app.liveroom

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.cache3.PageCache
import app.liveroom.ui.LiveRoomViewModel
import app.member.info.MemberInfoManager
import app.res.secondary.ItemViewIds
import app.router.Router
import app.stage.enterRoom
import appbackend.SignedInAppTestBase
import com.obrovan.core.liveroom.ui.exitialog.MicRewardsExitDialog
import com.obrovan.live_mic_rewards.ui.MicRewardsFragment
import com.obrovan.live_mic_rewards.ui.ReceiveMicRewardsDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Live job 23, the mic-seat rewards (the panel by its route /live/live_mic_rewards, as the room's stage adds it), and
 * job 6's question before a seated member with rewards pending leaves, against the stand-in's fireworks.
 */
@RunWith(RobolectricTestRunner::class)
class MicRewardsJobTest : SignedInAppTestBase() {

    @Test
    fun aSeatedMemberEarnsMatchsticksLightsTheFireworksAndReceivesTheReward() {
        val hostId = member("Host")
        val me = signIn("Ann")
        MemberInfoManager.fetchCurrentMember { _, _, _ -> }   // the panel tells the reward is mine by the member it loads with
        settle { MemberInfoManager.getCurrentMember() != null }
        val host = enterRoom(hostId)
        val room = ViewModelProvider(host)[LiveRoomViewModel::class.java].currentRoomSnapshot()!!
        GlobalContext.get().get<PageCache>().removePage(room.imRoomId)   // the room's chat room, as entering the room does
        otherPhone(me, "_stub/mic_rewards", """{"matchstick_seconds":1,"max_count":2,"fire_seconds":1}""")
        otherPhone(me, "live/v1/mic/request_mic", """{"room_id":${room.roomId},"live_id":${room.liveId},"mode":0,"mic_id":2,"mic_type":"audio"}""")
        val panel = Router.navigate("/live/live_mic_rewards") as MicRewardsFragment
        host.childFragmentManager.beginTransaction().add(host.requireView().id, panel).commitNow()
        fun shown(id: Int) = panel.requireView().findViewById<View>(id).visibility == View.VISIBLE
        fun text(id: Int) = panel.requireView().findViewById<TextView>(id).text.toString()

        // Seated, the member earns a matchstick: its countdown shows, then the matchstick to light.
        settle { shown(ItemViewIds.viewId18) && text(ItemViewIds.viewId28) == "Stay on the mic" }
        assertEquals("Stay on the mic", text(ItemViewIds.viewId28))
        settle { shown(ItemViewIds.viewId16) && text(ItemViewIds.viewId27) == "x1" }
        assertEquals("x1", text(ItemViewIds.viewId27))

        // One of two lit: leaving the seat now asks first.
        assertEquals(false, MicRewardsExitDialog.shouldShowExitDialog(false))
        panel.requireView().findViewById<View>(ItemViewIds.viewId16).performClick()
        settle { MicRewardsExitDialog.shouldShowExitDialog(false) }
        assertEquals(true, MicRewardsExitDialog.shouldShowExitDialog(false))
        settle { shown(ItemViewIds.viewId18) }

        // The second matchstick sets the fireworks off; the member who lit them receives the reward.
        settle { shown(ItemViewIds.viewId16) && text(ItemViewIds.viewId27) == "x1" }
        panel.requireView().findViewById<View>(ItemViewIds.viewId16).performClick()
        fun received() = panel.childFragmentManager.findFragmentByTag("ReceiveMicRewardsDialog") as? ReceiveMicRewardsDialog
        settle { received()?.view != null }
        assertEquals("Ann, the fireworks reward is yours", received()!!.requireView().findViewById<TextView>(ItemViewIds.titleText).text.toString())
    }
}
