package app.message2

import android.os.Looper
import app.account.AccountManager
import app.db.perf.AppDatabaseProvider
import app.network.NetworkManager
import appbackend.StubBackend
import com.google.gson.JsonObject
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.account.bean.Credential
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** C1/B1: a signed-in member opens a chat with another, sends a text; Room keeps it as sent and the list has the chat. */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    @After
    fun tearDown() {
        MessageManager.logout(null)
        stopKoin()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun member(nickname: String) = backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    @Test
    fun textSentInOneToOneChatIsStoredAndListed() {
        // The main HTTP stack's server and signed client, as SessionInitializer sets them once it is in the build.
        NetworkManager.config.apiConfig.serverUrl = backend.baseUrl()
        NetworkManager.config.defaultClientType = ApiService.ClientType.FULL
        NetworkManager.config.apiConfig.authorizationApi = "/auth/v1/exchange_token"
        // The API token is exchanged on the first 401; the exchange is rate-limited on the uptime clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        val me = member("me")
        val friend = member("friend")
        AccountManager.login(Credential(me, backend.store().issueToken(me)), false)
        val service = MessageManager.messageService
        assertNotNull("sign-in starts the message session", service)

        var chatId: String? = null
        service!!.queryGroupInfo(friend, "profile") { chatId = it.id }
        idleUntil { chatId != null }
        assertTrue(chatId!!.isNotEmpty())

        service.sendMessage(chatId!!, friend, "Text", "hello there", "input")
        val db = AppDatabaseProvider.getDatabase()!!
        idleUntil { db.memberDao().loadHistory(chatId!!, 0).any { it.send_status == 1 } }
        val sent = db.memberDao().loadHistory(chatId!!, 0).single { it.send_status == 1 }
        assertEquals("hello there", sent.content)
        assertEquals(me, sent.member_id)

        service.syncMessage()
        idleUntil { db.msgDao().findItem(chatId!!) != null }
        val conversation = db.msgDao().findItem(chatId!!)
        assertNotNull("the conversation list has the chat", conversation)
        assertEquals(friend, conversation!!.target_id)
    }
}
