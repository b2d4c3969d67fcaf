package app.gift

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.chat.adapter.GiftReceiveHolder
import app.gift.model.GiftScene
import app.router.Router
import app.db.perf.AppDatabaseProvider
import app.message2.MessageManager
import appbackend.SignedInAppTestBase
import appbackend.pagedRows
import com.melnetia.jalralio.R
import com.obrovan.gift_panel.giftpanel.ui.SendGiftMessagePanelFragment
import com.pelvinix.jalralio.feature.message.detail.MessageActivity
import message.detail.viewmodel.MessageListViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Live job 27: in a 1:1 chat a member opens the gift panel from the chat's input bar, picks a gift and sends it to
 * the chat's partner; the stand-in charges the sender, the sender's open chat shows the gift at once on its own side,
 * and the receiver's chat shows it too. The panel opens by its route as the input bar opens it, from a fresh
 * Application (the router).
 */
@RunWith(RobolectricTestRunner::class)
class ChatGiftJobTest : SignedInAppTestBase() {

    /** Syncs until the chat [chatId] holds [count] messages here. */
    private fun receive(chatId: String, count: Int) {
        val db = AppDatabaseProvider.getDatabase()!!
        repeat(3) {
            if (db.memberDao().loadHistory(chatId, 0).size < count) {
                MessageManager.messageService!!.syncMessage()
                settle { db.memberDao().loadHistory(chatId, 0).size >= count }
            }
        }
    }

    @Test
    fun aGiftSentFromAChatsGiftPanelShowsInTheSendersAndTheReceiversChat() {
        val friend = member("friend")
        val me = signIn("me")
        backend.store().member(me).let { it.addProperty("gold_count", 100); backend.store().saveMember(me, it) }
        val chatId = otherPhone(friend, "msgs/v1/create_chat", """{"target_id":"$me","source":"profile"}""")
            .getAsJsonObject("data").get("conversation_id").asString
        val chat = Robolectric.buildActivity(MessageActivity::class.java, Intent().putExtra("key_conversation_id", chatId)).setup().get()

        // The chat's gift button: the panel opens by its route with the chat's scene (MessageBottomFragment.openGiftPanel).
        sendHeart(GiftScene(sceneType = "conversation", targetId = friend, chatId = chatId)) { it.viewModel.giftMembers.value.any { it.id == friend } }
        settle { backend.store().member(me).get("gold_count").asLong != 100L }
        assertEquals(90L, backend.store().member(me).get("gold_count").asLong)

        // My open chat shows the gift at once, as mine (on my side).
        fun shown() = chat.findViewById<RecyclerView>(R.id.messageList).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
            .let { list -> (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }.filterIsInstance<GiftReceiveHolder>()
        settle { shown().isNotEmpty() }
        val mine = shown().single().binding
        assertEquals(listOf("Heart x1", GravityCompat.END), listOf(mine.titleText.text.toString(), mine.contentLayout.gravity and GravityCompat.RELATIVE_HORIZONTAL_GRAVITY_MASK))

        // The receiver's chat lists the gift.
        AccountManager.logout()
        signIn("friend", friend)
        receive(chatId, 1)
        val list = GlobalContext.get().get<MessageListViewModel> { parametersOf(SavedStateHandle(mapOf("conversation_id" to chatId))) }
        val rows = pagedRows(list.messageFlow, ::settle) { rows -> rows.any { it?.msgType == "GiftCard" } }.filterNotNull()
        val gift = rows.single { it.msgType == "GiftCard" }.getGift()!!
        assertEquals(listOf("Heart", 1, friend), listOf(gift.gift?.name, gift.gift?.count, gift.receiveMember?.id))
    }
}

/** Opens a chat's gift panel by its route with [scene]; once [ready] holds, picks the Heart (10 coins) in the grid and sends it. */
fun SignedInAppTestBase.sendHeart(scene: GiftScene, ready: (SendGiftMessagePanelFragment) -> Boolean): SendGiftMessagePanelFragment {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val panel = Router.buildRoute("route://gift/gift_panel_message").addParameter("gift_scene", scene).build() as SendGiftMessagePanelFragment
    panel.show(activity.supportFragmentManager, "message_gift_panel")
    fun grid() = panel.view?.findViewById<RecyclerView>(R.id.gift_list_grid)
    settle { grid()?.adapter?.itemCount == 6 && ready(panel) }
    grid()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
    grid()!!.layout(0, 0, 1080, grid()!!.measuredHeight)
    grid()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.gift_item_content).performClick()
    panel.view!!.findViewById<View>(R.id.gift_panel_name_text).performClick()
    return panel
}
