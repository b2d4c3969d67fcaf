package app.roomchat

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import com.obrovan.core.uikit.component.UikitBottomMoreDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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

/**
 * Live job 11, the card's chat and report: a viewer's card of the host greets the host from its message button (no
 * chat yet), and its "more" menu offers only the report, which opens the report screen on the host. Its own class:
 * the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class CardChatReportJobTest : SignedInAppTestBase() {

    @Test
    fun aMembersCardGreetsThatMemberAndReportsIt() {
        val me = signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        room.mRoomViewModel.refreshRoomState(hostId)
        fun card() = room.childFragmentManager.findFragmentByTag("live_member_card") as? LiveMemberCardDialog
        settle { card()?.binding?.nicknameText?.text?.toString() == "Host" }

        fun icon() = shadowOf(card()!!.binding!!.messageIcon.drawable).createdFromResId
        val sayHiIcon = icon()
        card()!!.binding!!.messageLayout.performClick()
        fun greetings() = otherPhone(hostId, "msgs/v1/pull_msgs", "{}").getAsJsonObject("data").getAsJsonArray("msgs")
            .map { it.asJsonObject }.filter { it.get("member_id").asString == me }.map { it.get("content").asString }
        settle { greetings().isNotEmpty() }
        assertEquals(listOf("Hi"), greetings())
        // The greeting gave the card its chat: the same button now opens that chat.
        settle { icon() != sayHiIcon }
        card()!!.binding!!.messageLayout.performClick()
        val chat = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.hasExtra("key_conversation_id") }
        assertEquals(false, chat?.getStringExtra("key_conversation_id").isNullOrEmpty())

        val items = card()!!.moreMenu()
        assertEquals(1, items.adapter!!.itemCount)
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val report = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className?.endsWith(".ReportActivity") == true }
        assertEquals(hostId, report?.getStringExtra("target_id"))
        controller.destroy()
    }
}
