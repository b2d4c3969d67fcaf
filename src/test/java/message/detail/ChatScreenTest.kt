package message.detail

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingData
import app.account.AccountManager
import app.db.perf.AppDatabaseProvider
import app.message2.MessageManager
import app.res.primary.ViewIds
import app.ui.menu.MessagePopupManager
import appbackend.SignedInAppTestBase
import appbackend.pagedRows
import com.cynovo.jalralio.feature.message.base.bean.MessageUIBean
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.Flow
import message.detail.viewmodel.MessageBottomViewModel
import message.detail.viewmodel.MessageListViewModel
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The 1:1 chat screen (C1/C3): the history the server holds, and a text sent from the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatScreenTest : SignedInAppTestBase() {

    /** [from] opens a chat with [to] and sends [text] from another device; the chat's id. */
    private fun sendAsOther(from: String, to: String, text: String): String {
        fun call(path: String, form: Map<String, String>) = OkHttpClient().newCall(
            Request.Builder().url(backend.baseUrl() + path).header("Authorization", backend.store().issueToken(from))
                .post(FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data") }
        val chatId = call("msgs/v1/create_chat", mapOf("target_id" to to, "source" to "profile")).get("conversation_id").asString
        call("msgs/v1/send_msgs", mapOf("chat_id" to chatId, "target_id" to to, "msg_type" to "Text", "content" to text))
        return chatId
    }

    /** Syncs until the chat [chatId] holds a message here (a sync the app runs meanwhile may miss the last one). */
    private fun receive(chatId: String): String {
        val db = AppDatabaseProvider.getDatabase()!!
        repeat(3) {
            if (db.memberDao().loadHistory(chatId, 0).isEmpty()) {
                MessageManager.messageService!!.syncMessage()
                settle { db.memberDao().loadHistory(chatId, 0).isNotEmpty() }
            }
        }
        return chatId
    }

    /** The rows [pages] shows once [done] holds for them. */
    private fun rowsOf(pages: Flow<PagingData<MessageUIBean>>, done: (List<MessageUIBean>) -> Boolean) =
        pagedRows(pages, ::settle) { done(it.filterNotNull()) }.filterNotNull()

    /** Opens the chat [chatId] as the chat screen's view models do: its message list and its input bar. */
    private fun open(chatId: String): Pair<MessageListViewModel, MessageBottomViewModel> {
        val args = SavedStateHandle(mapOf("conversation_id" to chatId))
        val input = GlobalContext.get().get<MessageBottomViewModel> { parametersOf(args) }
        settle { input.observeConversationState().value != null }
        return GlobalContext.get().get<MessageListViewModel> { parametersOf(args) } to input
    }

    /** C1/C3: an opened chat lists the message the server holds, and a text sent from its input bar joins it as mine. */
    @Test
    fun chatShowsHistoryAndSendsText() {
        val friend = member("friend")
        val me = signIn("me")
        val chatId = receive(sendAsOther(friend, me, "hi"))

        val (list, input) = open(chatId)
        assertEquals(listOf("hi"), rowsOf(list.messageFlow) { it.isNotEmpty() }.map { it.textContent })

        input.sendMessageText("hello back")
        val rows = rowsOf(list.messageFlow) { it.size == 2 && it[0].sendStatus == 0 }
        assertEquals(listOf("hello back", "hi"), rows.map { it.textContent })
        assertEquals(listOf(true, false), rows.map { it.isSentByMe })
    }

    /** C4: a text I sent is copied and recalled from its long-press menu; the list then shows it as recalled. */
    @Test
    fun sentTextIsRecalled() {
        val friend = member("friend")
        signIn("me")
        val chatId = receive(sendAsOther(friend, AccountManager.uid, "hi"))
        val (list, input) = open(chatId)
        input.sendMessageText("oops")
        val sent = rowsOf(list.messageFlow) { rows -> rows.any { it.isSentByMe && it.sendStatus == 0 } }.first { it.isSentByMe }

        // The message's long-press menu, as its row opens it: copy, then recall.
        val row = Robolectric.buildActivity(Activity::class.java).setup().get().let { TextView(it).also { v -> it.setContentView(v) } }
        MessagePopupManager.createPopup()
        fun tap(item: Int) {
            assertTrue(MessagePopupManager.getPopup()!!.showPopup(row, sent))
            shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(item).performClick()
        }
        tap(ViewIds.titleText)
        val clipboard = row.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("oops", clipboard.primaryClip!!.getItemAt(0).text.toString())
        tap(ViewIds.subtitleText)
        val recalled = rowsOf(list.messageFlow) { rows -> rows.any { it.msgId == sent.msgId && it.msgStatus == 1 } }
        assertEquals(1, recalled.single { it.msgId == sent.msgId }.msgStatus)
    }
}
