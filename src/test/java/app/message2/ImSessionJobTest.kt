package app.message2

import app.conversation.ui.ConversationUiState
import app.conversation.viewmodel.ConversationViewModel
import app.db.perf.AppDatabaseProvider
import appbackend.SignedInAppTestBase
import appbackend.pagedRows
import im.ImManager
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A1: the IM signs in with the member's IM token at sign-in, and what another member sends then reaches my conversation list. */
@RunWith(RobolectricTestRunner::class)
class ImSessionJobTest : SignedInAppTestBase() {

    private fun send(from: String, body: String) = otherPhone(from, "msgs/v1/send_msgs", body)

    @Test
    fun aMessageSentWhileSignedInReachesTheConversationList() {
        val friend = member("friend")
        val me = member("me")
        // A first message, which the sign-in's sync brings; the next one can only come through the IM.
        val chatId = send(friend, """{"target_id": "$me", "msg_type": "Text", "content": "hi"}""")
            .getAsJsonObject("data").getAsJsonObject("conversation").get("chat_id").asString
        signIn("me", me)
        val db = AppDatabaseProvider.getDatabase()!!
        settle { ImManager.isLoggedIn(true) && db.msgDao().findItem(chatId) != null }
        assertTrue("the IM is logged in", ImManager.isLoggedIn(true))

        send(friend, """{"chat_id": "$chatId", "msg_type": "Text", "content": "are you there"}""")
        val states = GlobalContext.get().get<ConversationViewModel>().conversationStateFlow
        val rows = pagedRows(states.filterIsInstance<ConversationUiState.Success>().map { it.data }, ::settle) { rows ->
            rows.any { it?.conversationId == chatId && it.lastMessage == "are you there" }
        }
        assertEquals("are you there", rows.single { it?.conversationId == chatId }!!.lastMessage)
    }
}
