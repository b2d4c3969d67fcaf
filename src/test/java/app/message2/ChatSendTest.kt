package app.message2

import app.member.info.MemberInfoManager
import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.conversation.ui.ConversationUIBean
import app.conversation.ui.ConversationUiState
import app.conversation.viewmodel.ConversationViewModel
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import org.robolectric.shadows.ShadowPopupMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import com.cynovo.jalralio.feature.message.notification.NotificationActivity
import com.cynovo.jalralio.feature.message.sayhello.SayHelloActivity
import com.cynovo.jalralio.feature.message.visitor.RecentVisitorsActivity
import com.jalralio.feature.message.follow.MessageFollowActivity
import com.melnetia.jalralio.R
import core.CommonCore
import org.robolectric.Robolectric
import java.lang.ref.WeakReference
import app.account.AccountManager
import app.db.perf.AppDatabaseProvider
import app.network.NetworkManager
import appbackend.StubBackend
import app.message.attachment.TextAttachment
import chat.model.SayHelloBean
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.obrovan.data.message.bean.im.AbsIMMsg
import com.obrovan.data.message.bean.im.IMFollowRefresh
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
import message.detail.repo.MemberRepo
import message.detail.viewmodel.MessageTopViewModel
import org.koin.core.context.GlobalContext
import app.notification.NotificationRepo
import notification.model.NotificationState
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The message session after sign-in: sending in a 1:1 chat, saying hello, receiving; the message screens. */
@RunWith(RobolectricTestRunner::class)
class ChatSendTest {

    companion object {
        private lateinit var backend: StubBackend

        /** Test clock hours so far: the uptime clock restarts per test. */
        private var hours = 0L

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
        AccountManager.logout(true)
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

    /** Signs a new member in on the app; the message session starts with it. */
    private fun signIn(me: String = member("me")): String {
        // The main HTTP stack afresh for this test: its services and settings stay cached from the test before.
        NetworkManager.config.apiConfig.serverUrl = backend.baseUrl()
        NetworkManager.config.defaultClientType = ApiService.ClientType.FULL
        NetworkManager.config.apiConfig.authorizationApi = "/auth/v1/exchange_token"
        ApiService.resetData()
        // The API token is exchanged on the first 401; the exchange is rate-limited on the uptime clock.
        hours += 1
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(hours))
        AccountManager.login(Credential(me, backend.store().issueToken(me)), false)
        assertNotNull("sign-in starts the message session", MessageManager.messageService)
        // The session's own profile loads once the sign-in's token exchange is done: waiting for it keeps the exchange
        // inside this test (one still running at sign-out would store its token for the next test's member).
        idleUntil { MemberInfoManager.getCurrentMember()?.id == me }
        return me
    }

    /** Opens (creating) the chat with [friend] as the app does, sends [text] and syncs; the chat id once Room lists it. */
    private fun chatWith(friend: String, text: String) = appbackend.openedChat(friend, text, ::idleUntil).also { assertTrue(it.isNotEmpty()) }

    /** C1/B1: a chat is opened with another member and a text sent; Room keeps it as sent and the list has the chat. */
    @Test
    fun textSentInOneToOneChatIsStoredAndListed() {
        val me = signIn()
        val friend = member("friend")
        val chatId = chatWith(friend, "hello there")

        val db = AppDatabaseProvider.getDatabase()!!
        val sent = db.memberDao().loadHistory(chatId, 0).single { it.send_status == 0 }
        assertEquals("hello there", sent.content)
        assertEquals(me, sent.member_id)
        assertEquals("the conversation list has the chat", friend, db.msgDao().findItem(chatId)!!.target_id)
    }

    /** C5: the chat header's repository, as the app binds it, names the partner of an opened chat. */
    @Test
    fun openedChatNamesItsPartner() {
        signIn()
        val friend = member("friend")
        val chatId = chatWith(friend, "who are you")

        val info = runBlocking { GlobalContext.get().get<MemberRepo>().getMemberDetail(chatId) }!!
        assertEquals(listOf(friend, "friend"), listOf(info.targetId, info.nickname))
    }

    /** B2: pinning a chat from the chat header reaches the server and the chat's rank is kept in Room. */
    @Test
    fun pinnedChatKeepsItsRank() {
        signIn()
        val friend = member("friend")
        val chatId = chatWith(friend, "pin me")

        GlobalContext.get().get<MessageTopViewModel>().setChatTop(chatId, friend, true)
        val db = AppDatabaseProvider.getDatabase()!!
        idleUntil { (db.msgDao().findItem(chatId)?.rank ?: 0) > 0 }
        assertTrue(db.msgDao().findItem(chatId)!!.rank > 0)
    }

    /** A1: a custom IM message pushed by the IM service reaches the session's event stream as its typed event. */
    @Test
    fun imCustomMessageBecomesATypedEvent() {
        signIn()
        val friend = member("friend")
        val service = MessageManager.messageService!!
        var event: AbsIMMsg? = null
        // the collector subscribes before the push (started undispatched): the event stream keeps no replay
        val collecting = MessageSession.session!!.launch(start = CoroutineStart.UNDISPATCHED) {
            service.fetchLatestMessage().collect { event = it }
        }
        val attachment = TextAttachment().apply {
            content = JSONObject().put("msgType", "REFRESH_FOLLOW").put("member_id", friend).put("target_id", "x").toString()
        }
        val pushed = Proxy.newProxyInstance(IMMessage::class.java.classLoader, arrayOf(IMMessage::class.java)) { _, method, _ ->
            when (method.name) {
                "getMsgType" -> MsgTypeEnum.custom
                "getAttachment" -> attachment
                "getSessionType" -> SessionTypeEnum.P2P
                "getUuid" -> "im-1"
                "getSessionId", "getFromAccount" -> friend
                "getTime" -> 0L
                else -> null
            }
        } as IMMessage
        NIMClient.getService(MsgService::class.java).sendMessage(pushed, false)

        idleUntil { event != null }
        collecting.cancel()
        assertEquals(IMFollowRefresh(friend), event)
    }

    /** D1: saying hello opens (or creates) the chat with the member, and the app is told to jump to it. */
    @Test
    fun sayHelloOpensTheChat() {
        signIn()
        val friend = member("friend")
        var bean: SayHelloBean? = null
        var answered = false
        MessageManager.messageService!!.sayHello(friend, "profile", scene = "profile") {
            bean = it
            answered = true
        }
        idleUntil { answered }
        assertTrue(bean!!.conversationId.isNotEmpty())
        assertTrue(bean!!.isJumping())
    }

    /** A1: a message another member sent while signed out is synced at sign-in, stored, and counts as unread. */
    @Test
    fun receivedMessageCountsAsUnread() {
        val me = member("me")
        val friend = member("friend")
        val chatId = sendAsOther(friend, me, "hi")

        signIn(me)
        val db = AppDatabaseProvider.getDatabase()!!
        idleUntil { (db.msgDao().findItem(chatId)?.unread_count ?: 0) > 0 }
        assertEquals("hi", db.memberDao().loadHistory(chatId, 0).single { it.member_id == friend }.content)
        val total = runBlocking { MessageManager.messageService!!.getTotalUnreadCount().first() }
        assertEquals(1, total)
    }

    /** The rows [pages] shows once the first page has loaded and [done] holds for them. */
    private fun rowsOf(pages: Flow<PagingData<ConversationUIBean>>, done: (List<ConversationUIBean?>) -> Boolean) =
        appbackend.pagedRows(pages, ::idleUntil, done)

    /** B1: a message another member sent shows on my Messages tab (its route's fragment) with its sender and text. */
    @Test
    fun aReceivedMessageShowsOnTheMessagesTab() {
        val me = member("me")
        val friend = member("friend")
        val chatId = sendAsOther(friend, me, "hi there")

        signIn(me)
        // the tab opens once the sign-in sync has stored the message, as receivedMessageCountsAsUnread waits for it
        idleUntil { (AppDatabaseProvider.getDatabase()!!.msgDao().findItem(chatId)?.unread_count ?: 0) > 0 }
        val list = messagesTab()
        assertEquals(listOf("friend", "hi there", "1"), list.texts(R.id.tvTitle, R.id.tvSubtitle, R.id.tvCount))
    }

    /** B2: deleting a conversation from its row's long-press menu takes it off the Messages tab and the server. */
    @Test
    fun aConversationDeletedFromItsMenuLeavesTheTab() {
        val me = member("me")
        sendAsOther(member("friend"), me, "hi")

        signIn(me)
        val list = messagesTab()
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<View>(R.id.tvSubtitle) != null }.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.getItem(1))
        fun serverMessages() = call(me, "msgs/v1/pull_msgs?chat_id=0&last_id=0").getAsJsonArray("msgs").count { it.asJsonObject.get("id").asString != "0" }
        idleUntil { list.texts(R.id.tvTitle, R.id.tvSubtitle).isEmpty() && serverMessages() == 0 }
        assertEquals(listOf(0, 0), listOf(list.texts(R.id.tvTitle, R.id.tvSubtitle).size, serverMessages()))
    }

    /** Opens the Messages tab (its route's fragment) in a screen; its list once a conversation row shows. */
    private fun messagesTab(): RecyclerView {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, Router.navigate("/message/tab_conversation") as Fragment).commitNow()
        idleUntil { host.findViewById<RecyclerView>(R.id.recyclerView)?.texts(R.id.tvTitle)?.isNotEmpty() == true }
        return host.findViewById(R.id.recyclerView)
    }

    /** B1/D2-D5/E2: the Messages tab holds the greetings, notices, visitors and follows rows, and each opens its list. */
    @Test
    fun theMessagesTabsEntryRowsOpenTheirLists() {
        signIn()
        val list = messagesTab()
        val host = generateSequence(list.context) { (it as? android.content.ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
        CommonCore.helper.currentActivity = WeakReference(host)
        val opened = listOf("Greetings", "Notifications", "Visitors", "Follows & fans").map { title ->
            idleUntil { list.row(title) != null }
            list.row(title)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(host).nextStartedActivity?.component?.className
        }
        assertEquals(listOf(SayHelloActivity::class.java, NotificationActivity::class.java, RecentVisitorsActivity::class.java,
            MessageFollowActivity::class.java).map { it.name }, opened)
    }

    /** The row of this list that shows [title]. */
    private fun RecyclerView.row(title: String): View? {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        fun shows(v: View): Boolean = (v is TextView && v.text.toString() == title) || (v is android.view.ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
        return (0 until childCount).map { getChildAt(it) }.firstOrNull(::shows)
    }

    /** B2: clearing all unread from the conversation list zeroes my unread counts in Room and on the server. */
    @Test
    fun clearingAllUnreadReachesTheServer() {
        val me = member("me")
        val friend = member("friend")
        val chatId = sendAsOther(friend, me, "hi")

        signIn(me)
        val db = AppDatabaseProvider.getDatabase()!!
        idleUntil { (db.msgDao().findItem(chatId)?.unread_count ?: 0) > 0 }
        GlobalContext.get().get<ConversationViewModel>().clearAllUnreadFirstChat()
        idleUntil { db.msgDao().findItem(chatId)!!.unread_count == 0 }
        assertEquals(0, db.msgDao().findItem(chatId)!!.unread_count)
        fun serverUnread() = call(me, "msgs/v1/pull_msgs?chat_id=$chatId&last_id=0").getAsJsonArray("msgs").map { it.asJsonObject }
            .last { it.get("msg_type").asString == "ControlCommandChat" }.let { JsonParser.parseString(it.get("content").asString).asJsonObject.get("unreadCount").asInt }
        idleUntil { serverUnread() == 0 }
        assertEquals(0, serverUnread())
    }

    /** D2: a member who says hello to me stands in my greetings inbox, not in the conversation list, until I answer. */
    @Test
    fun aGreetingStandsInTheGreetingsInbox() {
        val me = member("me")
        val stranger = member("stranger")
        val chatId = call(stranger, "msgs/v1/say_hello", mapOf("target_id" to me, "source" to "profile")).get("chat_id").asString

        signIn(me)
        val inbox = open("/message/say_hello").findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { inbox.texts(R.id.tvTitle).isNotEmpty() }
        assertEquals(listOf("stranger"), inbox.texts(R.id.tvTitle))
        val states = GlobalContext.get().get<ConversationViewModel>().conversationStateFlow
        // The list's header row comes once its first page is complete.
        val list = rowsOf(states.filterIsInstance<ConversationUiState.Success>().map { it.data }) { rows -> rows.any { it?.isHeaderItem == true } }
        assertTrue(list.any { it?.isHeaderItem == true } && list.none { it?.conversationId == chatId })
    }

    /** [from] opens a chat with [to] from another device and sends [text]; the chat id. */
    private fun sendAsOther(from: String, to: String, text: String): String {
        val chatId = call(from, "msgs/v1/create_chat", mapOf("target_id" to to, "source" to "profile")).get("conversation_id").asString
        call(from, "msgs/v1/send_msgs", mapOf("chat_id" to chatId, "target_id" to to, "msg_type" to "Text", "content" to text))
        return chatId
    }

    /** Calls the backend as [member] would from another device; the answer's data. */
    private fun call(member: String, path: String, form: Map<String, String> = emptyMap()): JsonObject {
        val body = FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        val request = Request.Builder().url(backend.baseUrl() + path).header("Authorization", backend.store().issueToken(member))
        val text = OkHttpClient().newCall((if (form.isEmpty()) request.get() else request.post(body)).build())
            .execute().use { it.body!!.string() }
        return JsonParser.parseString(text).asJsonObject.getAsJsonObject("data")
    }

    /** Opens [route] from a screen on top, as a row of the conversation list does, and starts the screen it names. */
    private fun open(route: String): Activity {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate(route)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(top).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /** The texts of the views [ids] in each row of this list that has them all (header rows have not). */
    private fun RecyclerView.texts(vararg ids: Int): List<String> {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return (0 until childCount).map { getChildAt(it) }.filter { row -> ids.all { row.findViewById<TextView>(it) != null } }
            .flatMap { row -> ids.map { row.findViewById<TextView>(it).text.toString() } }
    }

    /** D3: another member likes and comments on my moment; my interaction notifications list both, newest first, the comment with a reply button. */
    @Test
    fun aLikeAndACommentOnMyMomentShowInMyNotifications() {
        val me = member("me")
        val fan = member("fan")
        val moment = call(me, "moment/v1/publish", mapOf("content" to "my first moment")).get("moment_id").asString
        call(fan, "moment/v1/like?moment_id=$moment")
        call(fan, "moment/v1/comment", mapOf("moment_id" to moment, "content" to "lovely"))

        signIn(me)
        val screen = open("/message/notification")
        assertEquals(NotificationActivity::class.java, screen.javaClass)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { (list.adapter?.itemCount ?: 0) > 1 }
        assertEquals(listOf("fan", "lovely", "my first moment", "fan", "liked your moment", "my first moment"),
            list.texts(R.id.tvNickname, R.id.tvPreview, R.id.tvMomentContent))
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById<View>(R.id.btnReply).visibility)
    }

    /** D3: loading more past my last notification finds none, however often it is asked; the first page does not come again. */
    @Test
    fun loadingMorePastMyLastNotificationFindsNoMore() {
        val me = member("me")
        val moment = call(me, "moment/v1/publish", mapOf("content" to "my first moment")).get("moment_id").asString
        call(member("fan"), "moment/v1/like?moment_id=$moment")

        signIn(me)
        // The repository the notifications screen pages with: its first page, then load-more twice.
        val repo = GlobalContext.get().get<NotificationRepo>()
        val pages = CopyOnWriteArrayList<Int>()
        thread { runBlocking { listOf(true, false, false).forEach { pages += (repo.getNotification(it) as NotificationState.Success).data.size } } }
        idleUntil { pages.size == 3 }
        assertEquals(listOf(1, 0, 0), pages)
    }
}
