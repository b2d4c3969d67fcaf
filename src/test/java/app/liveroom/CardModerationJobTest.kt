package app.liveroom

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.member.info.MemberInfoManager
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.LiveRoomFragment
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import com.obrovan.core.uikit.component.UikitBottomMoreDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The rows of the "more" menu this card's more button shows, laid out. */
internal fun LiveMemberCardDialog.moreMenu(): RecyclerView {
    binding!!.moreButton.performClick()
    shadowOf(Looper.getMainLooper()).idle()
    val menu = childFragmentManager.fragments.filterIsInstance<UikitBottomMoreDialog>().single()
    return menu.requireView().findViewById<RecyclerView>(com.melnetia.jalralio.R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1000, 1000) }
}

/** Live job 12: the host moderates from a viewer's member card: its "more" menu gags the viewer, then kicks it out. */
@RunWith(RobolectricTestRunner::class)
class CardModerationJobTest : SignedInAppTestBase() {

    @Test
    fun theHostGagsAndKicksOutAViewerFromItsCard() {
        signIn("Host")
        MemberInfoManager.fetchCurrentMember { _, _, _ -> }
        settle { MemberInfoManager.getCurrentMember() != null }
        val intent = Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java)
            .putExtra("is_open_live", true).putExtra("mode", 0)
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java, intent).setup()
        val room = controller.get().supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomFragment
        val vm = room.mRoomViewModel
        settle { vm.isHost() }
        val where = vm.currentRoomSnapshot()!!.let { """"room_id":${it.roomId},"live_id":${it.liveId},"mode":0""" }
        val viewer = member("Viewer")
        otherPhone(viewer, "live/v1/room/join_room", "{$where}")

        // The viewer's card (a tap on a member opens it through refreshRoomState), its "more" menu, the row [row].
        fun moreMenuRow(row: Int) {
            vm.refreshRoomState(viewer)
            fun card() = room.childFragmentManager.findFragmentByTag("live_member_card") as? LiveMemberCardDialog
            repeat(3) { settle { card()?.binding?.nicknameText?.text?.toString() == "Viewer" } }
            val items = card()!!.moreMenu()
            assertEquals(3, items.adapter!!.itemCount)   // report, mute, kick
            items.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            settle { card() == null }
        }

        moreMenuRow(1)
        fun gagEnds() = otherPhone(viewer, "live/v1/room/user_status", "{$where}").getAsJsonObject("data").get("gag_at").asLong
        settle { gagEnds() > 0 }
        assertTrue(gagEnds() > System.currentTimeMillis() / 1000)

        moreMenuRow(2)
        fun listed() = otherPhone(viewer, "live/v1/room/room_member_list", "{$where}").getAsJsonObject("data")
            .getAsJsonArray("member_list").map { it.asJsonObject.get("id").asString }
        settle { viewer !in listed() }
        assertEquals(false, viewer in listed())
        assertEquals(40001, otherPhone(viewer, "live/v1/room/join_room", "{$where}").get("code").asInt)
        controller.destroy()
    }
}
