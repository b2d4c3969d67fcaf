/*
 * Drives the room's chat list, input bar and member card inside a bare FragmentActivity and checks
 * each against the test backend's replies. Most tests sign in, have a host open a room, then call
 * openChat to mount a ChatHost holding a ChatMsgFragment; openChat keeps the activity controller
 * in screen so that closeScreen destroys it after each test. Actions reach the screen either as
 * view clicks or as EventBus posts. Results are read back from fragment state, from backend calls,
 * or from flows collected while the action runs. The test object itself subscribes to
 * EventShowEditText only around the @-mention click, and records each event into mentions.
 */
package app.roomchat

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.live.input.RoomInputDataSource
import app.liveroom.LiveRoomRepository
import app.di5.ImSdkHolder
import app.event2.EventSignIn
import giftpanel.OpenGiftPanelEvent
import app.live.model2.LiveMember
import com.cynovo.jalralio.data.relation.constant.RelationType
import com.obrovan.core.liveroom.ui.chat.bean.EventClickFollow
import relation.live.RelationBean2
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EventOpenMemberDialog
import com.obrovan.core.liveroom.repo.bean.NormalChatRoomMsg
import com.obrovan.core.liveroom.repo.bean.TextBtnChatRoomMsg
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.chat.event.EventShowEditText
import com.obrovan.core.liveroom.ui.chat.ui.ChatMsgFragment
import com.obrovan.core.liveroom.ui.membercard.LiveMemberCardDialog
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.jalralio.feature.live.room.input.LiveRoomInputFragment
import app.roomtools.openRoomScreen
import com.jalralio.feature.live.api.LiveRoomActivity
import liveroom.LiveRoomInputIds
import roommodel.LiveRoomConfig2Bean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import res.DialogViewIds
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import core.CommonCore
import java.lang.ref.WeakReference
import com.obrovan.core.webview.ui.TransparentWebViewActivity
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The room's chat list and member card, in a room container as the room screen holds them, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RoomChatJobsTest : SignedInAppTestBase() {

    /** A room container holding only the chat list. */
    class ChatHost : BaseLiveContainerFragment() {
        /**
         * The view is a bare FrameLayout with a generated id, so openChat and openInputBar can add
         * child fragments into it by that id. ChatHost declares nothing else, so the scope that
         * the first test reads RoomInputDataSource from comes from BaseLiveContainerFragment.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    /** Another member goes live (a call straight to the stand-in); this phone enters that room. */
    private fun enterHostsRoom(): LiveRoom {
        // The room is opened over a raw HttpURLConnection rather than otherPhone, with an
        // Authorization token that the backend store issues for the Host member.
        val conn = URL(backend.baseUrl() + "live/v1/room/open_room").openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Authorization", backend.store().issueToken(member("Host")))
        conn.outputStream.use { it.write("""{"mode":0}""".toByteArray()) }
        // Reading inputStream is what sends the request; HttpURLConnection throws here on an error
        // status. live_id and room_id are then taken from the reply's "data" object.
        val opened = JsonParser.parseString(conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) })
            .asJsonObject.getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        // joinRoom is a suspend call on the LiveRoomRepository that Koin provides. runBlocking
        // makes the join finish before the caller opens the chat, so this phone is already in the
        // room when messages are sent.
        runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        return room
    }

    /**
     * Null until openChat runs, in which case closeScreen does nothing. JUnit builds a fresh test
     * instance for each test, so this only ever holds the current test's controller.
     */
    private var screen: ActivityController<FragmentActivity>? = null

    /** The room screen goes away after each test, and with it the chat list's event subscriptions. */
    @After
    fun closeScreen() {
        screen?.destroy()
    }

    private fun openChat(): Pair<ChatHost, ChatMsgFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the unstarted activity before setup(), so inflation during onCreate
        // already sees a MaterialComponents theme; Material widgets refuse to inflate without one.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        screen = controller
        val host = ChatHost()
        // commitNow runs the transaction at once, so the host's view exists by the time
        // requireView is called two lines below.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val chat = ChatMsgFragment()
        // The chat fragment goes into the host's FrameLayout, found by its generated id.
        host.childFragmentManager.beginTransaction().add(host.requireView().id, chat).commitNow()
        return host to chat
    }

    @Test
    fun aMessageSentInTheRoomShowsInTheChatList() {
        signIn("Speaker")
        val room = enterHostsRoom()
        val (host, chat) = openChat()

        // The send runs on the IO dispatcher, off the test thread, so the test can go on to wait
        // on the list while the request is in flight.
        GlobalScope.launch(Dispatchers.IO) {
            host.scope.get<RoomInputDataSource>().sendMsg(room.roomId, "Hello room", room.liveId, room.mode)
        }
        val list = chat.binding!!.recyclerView
        // The adapter may still be null before the list is first bound, which counts as zero rows.
        settle { (list.adapter?.itemCount ?: 0) > 0 }

        // Exactly one row is expected; a second copy of the message, or any other row, fails here.
        assertEquals(1, list.adapter!!.itemCount)
        // single() throws unless msgs holds exactly one item, and the cast throws if that item is
        // not a NormalChatRoomMsg.
        val msg = chat.msgs.single() as NormalChatRoomMsg
        assertEquals("Hello room", msg.content)
        assertEquals("Speaker", msg.nickname)
    }

    /** The chat list and the room's input bar, in a room the host has opened. */
    private fun openInputBar(): Pair<ChatMsgFragment, LiveRoomInputFragment> {
        // Here the host opens the room through otherPhone, and this phone does not join through
        // the repository. Entry happens through the view model two steps below.
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val (host, chat) = openChat()
        val input = LiveRoomInputFragment.create()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, input).commitNow()
        // As the room screen enters: through the room's shared view model, which the input bar reads.
        input.mRoomViewModel.enterLiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong, LiveRoomConfig2Bean())
        // A non-null roomFlow value marks the room as entered; the assertion that follows fails
        // the test if it never arrived.
        settle { input.mRoomViewModel.roomFlow.value != null }
        assertEquals(true, input.mRoomViewModel.roomFlow.value != null)
        return chat to input
    }

    @Test
    fun aMessageSentFromTheRoomsInputBarShowsInTheChatList() {
        signIn("Speaker")
        val (chat, input) = openInputBar()

        // Tapping the divider is what shows the input view; the next line waits until it is
        // VISIBLE before typing.
        input.mBinding.dividerView.performClick()
        settle { input.mBinding.inputView.visibility == View.VISIBLE }
        input.requireView().findViewById<EditText>(LiveRoomInputIds.emojiEditText).setText("Hello from the bar [smile]")
        // The view under LiveRoomInputIds.deleteButton is the one that sends the typed text. The
        // message's content keeps the bracketed tag as raw text.
        input.requireView().findViewById<View>(LiveRoomInputIds.deleteButton).performClick()
        val list = chat.binding!!.recyclerView
        // Waits on laid-out child rows rather than the adapter count, so the row has actually been
        // bound.
        settle { list.childCount > 0 }

        assertEquals(1, list.childCount)   // the message's row, its emoji painted
        val msg = chat.msgs.single() as NormalChatRoomMsg
        assertEquals("Hello from the bar [smile]", msg.content)
        assertEquals("Speaker", msg.nickname)
    }

    @Test
    fun theRoomsChatOpensWithItsNoticeAndShowsAnotherMembersText() {
        signIn("Viewer")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        // Taken once the room is entered; its roomId and liveId address the host's push further
        // down.
        val live = room.mRoomViewModel.currentRoomSnapshot()!!
        fun chat() = room.childFragmentManager.fragments.filterIsInstance<ChatMsgFragment>().single()
        // Reads the keys of each notice's contentMap; the !! throws if a notice has no map.
        fun notices() = chat().msgs.filterIsInstance<TextBtnChatRoomMsg>().flatMap { it.contentMap!!.keys }
        settle { notices().isNotEmpty() }
        // "Say something…" before anyone has written: 100 ms on, the chat scrolls to its last row.
        val crashes = mutableListOf<Throwable>()
        // Anything thrown on this thread while the delayed scroll runs is collected instead, and
        // the handler is cleared before the assertions. One crash makes the list non-empty and
        // fails the empty-list check.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        room.childFragmentManager.fragments.filterIsInstance<LiveRoomInputFragment>().single().mBinding.dividerView.performClick()
        // 300 ms covers the 100 ms delay before the scroll, with margin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(listOf("Welcome to Host's room"), notices())

        // The host pushes a chat text into this room, addressed by the snapshot's ids with mode 0.
        otherPhone(hostId, "live/v1/room/push_msg", """{"room_id":${live.roomId},"live_id":${live.liveId},"mode":0,"content":"Welcome all"}""")
        // Notices are dropped so that only members' text remains, as (nickname, content) pairs.
        fun texts() = chat().msgs.filter { it !is TextBtnChatRoomMsg }.filterIsInstance<NormalChatRoomMsg>().map { it.nickname to it.content }
        settle { texts().isNotEmpty() }
        assertEquals(listOf("Host" to "Welcome all"), texts())
        controller.destroy()
    }

    /**
     * Filled only while the test object is registered on the bus, around the @ click.
     */
    private val mentions = mutableListOf<String?>()

    @Subscribe
    fun onMention(event: EventShowEditText) {
        mentions += event.content
    }

    /** Opens [guest]'s card from the room's chat list, settling until [shown]. */
    private fun openCard(guest: String, shown: (LiveMemberCardDialog) -> Boolean): LiveMemberCardDialog {
        // The chat is opened only so that its host's child fragment manager can hold the card.
        // card() looks the card up there by its tag.
        val (host, _) = openChat()
        EventBus.getDefault().post(EventOpenMemberDialog().apply { memberId = guest })
        fun card() = host.childFragmentManager.findFragmentByTag("live_member_card") as? LiveMemberCardDialog
        // card()?.let(shown) is null while no card exists, so the == true check keeps waiting.
        settle { card()?.let(shown) == true }
        return card()!!
    }

    @Test
    fun aMemberCardOpenedFromTheChatShowsThatMemberPicksThemForAGiftAndMentionsThem() {
        signIn("Speaker")
        enterHostsRoom()
        val guest = member("Guest")
        // The guest creates a family, so its card has a family entry to show.
        otherPhone(guest, "relation/v1/family/create_family", """{"name":"Guests","announcement":"hi"}""")
        val card = openCard(guest) { it.binding?.nicknameText?.text?.toString() == "Guest" && it.binding?.familyLayout?.visibility == View.VISIBLE }
        assertEquals("Guest", card.binding!!.nicknameText.text.toString())
        assertEquals(View.VISIBLE, card.binding!!.familyLayout.visibility)   // the member's family entry

        val picked = mutableListOf<String>()
        // The collector runs on Main until it is cancelled. The next line waits for a subscriber,
        // so the value emitted by the click is not missed.
        val collecting = GlobalScope.launch(Dispatchers.Main) { card.liveRoomViewModel.selectedMemberFlow.collect { picked += it.member.id } }
        settle { card.liveRoomViewModel.selectedMemberFlow.subscriptionCount.value > 0 }
        card.binding!!.memberActionButton.performClick()
        settle { picked.isNotEmpty() }
        // Cancelled so that the collector does not outlive the test.
        collecting.cancel()
        assertEquals(listOf(guest), picked)

        // Registered only around the click. Delivery is synchronous on the main thread, so the
        // event arrives before unregister.
        EventBus.getDefault().register(this)
        card.binding!!.atButton.performClick()
        EventBus.getDefault().unregister(this)
        // The mention text includes the spaces around it.
        assertEquals(listOf(" @ Guest "), mentions)
    }

    @Test
    fun aMemberCardShowsTheGiftWallThatMemberHasLit() {
        signIn("Speaker")
        enterHostsRoom()
        val guest = member("Guest")
        // The fan is created directly in the store with 20 gold, enough to pay for the two gifts
        // below.
        val fan = backend.store().createMember(JsonObject().apply { addProperty("nickname", "Fan"); addProperty("gold_count", 20) })
        // Two gifts with different ids light two places on the guest's wall, which the card shows
        // as "Gift wall(2)".
        otherPhone(fan, "member/v1/honor/send_gift", """{"target_id":"$guest","gift_id":1}""")
        otherPhone(fan, "member/v1/honor/send_gift", """{"target_id":"$guest","gift_id":2}""")

        val card = openCard(guest) { it.binding?.layoutBanner?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, card.binding!!.layoutBanner.visibility)
        assertEquals("Gift wall(2)", card.binding!!.textInfo4.text.toString())
    }

    @Test
    fun aMemberCardShowsThatMembersTitlesAndTheMembersOfItsRelationGifts() {
        signIn("Speaker")
        enterHostsRoom()
        // The guest is created with a single title, "Star", which the first row of recyclerSeats
        // is expected to show.
        val guest = backend.store().createMember(JsonParser.parseString(
            """{"nickname": "Guest", "gold_count": 50, "titles": [{"id": 1, "name": "Star", "icon": ""}]}""").asJsonObject)
        val fan = backend.store().createMember(JsonObject().apply { addProperty("nickname", "Fan"); addProperty("gold_count", 100) })
        // A relation gift (relation_gift_type_id 1) from the fan to the guest; the card's
        // recyclerEmoji is expected to label it "CP".
        otherPhone(fan, "gift/v1/send_gift", """{"gift_id":5,"gift_count":1,"relation_gift_type_id":1,"target_ids":["$guest"]}""")
        // Each sends the other the guard gift (gift 2): the fan is the guest's guard.
        otherPhone(fan, "gift/v1/send_gift", """{"gift_id":2,"gift_count":1,"target_ids":["$guest"]}""")
        otherPhone(guest, "gift/v1/send_gift", """{"gift_id":2,"gift_count":1,"target_ids":["$fan"]}""")

        // Waits on all three views together, so every check below reads a card that has filled all
        // three in.
        val card = openCard(guest) {
            it.binding?.recyclerSeats?.visibility == View.VISIBLE && it.binding?.stateContainer?.visibility == View.VISIBLE
                && it.binding?.guardEmptyImage?.visibility == View.GONE
        }
        assertEquals(View.GONE, card.binding!!.guardEmptyImage.visibility)   // the guest's guard shows in its place
        // The list is laid out at 1080×1920 so that its first row exists; getChildAt(0) is null,
        // and this throws, if the list is empty.
        fun RecyclerView.firstRowText(id: Int): String {
            measure(1080, 1920)
            layout(0, 0, 1080, 1920)
            return getChildAt(0).findViewById<TextView>(id).text.toString()
        }
        assertEquals("Star", card.binding!!.recyclerSeats.firstRowText(DialogViewIds.statusText))
        assertEquals("CP", card.binding!!.recyclerEmoji.firstRowText(DialogViewIds.stateLabel))
    }

    @Test
    fun aFollowClickedInTheChatFollowsThatMember() {
        signIn("Speaker")
        enterHostsRoom()
        openChat()
        val guest = member("Guest")

        // Stands in for a follow click on a chat row; the listener follows the member named in
        // targetId.
        EventBus.getDefault().post(EventClickFollow().apply { targetId = guest })
        var relation: RelationBean2? = null
        // loadRelationInfo answers through a callback. asking stops each settle poll from starting
        // a new request while one is pending, and the callback clears it so the next poll asks
        // again.
        var asking = false
        settle {
            if (!asking) {
                asking = true
                ImSdkHolder.getFriendRelationService()!!.loadRelationInfo(guest) { relation = it; asking = false }
            }
            relation?.relationType == RelationType.FOLLOW
        }
        assertEquals(RelationType.FOLLOW, relation?.relationType)
    }

    @Test
    fun theChatsSignInButtonOpensThisRoomsSignInPage() {
        val me = signIn("Speaker")
        enterHostsRoom()
        val (host, _) = openChat()
        // Route starts are made from the front activity, so the host's activity is set as front;
        // the started intent is then read from that activity.
        CommonCore.helper.currentActivity = WeakReference(host.requireActivity())   // the screen in front, which routes start from

        // As the enter-room message's sign-in button posts it (ChatMsgMedalRepoImpl); the chat list hears it as SignEvent.
        EventBus.getDefault().post(EventSignIn())
        var started: Intent? = null
        settle {
            // nextStartedActivity removes the intent it returns, so the first non-null one is kept
            // with ?: rather than read again.
            started = started ?: shadowOf(host.requireActivity()).nextStartedActivity
            started != null
        }
        assertEquals(TransparentWebViewActivity::class.java.name, started?.component?.className)
        // Empty when the intent carries no page_url, so the check below fails and shows the page
        // as its message.
        val page = started?.extras?.get("page_url")?.toString() ?: ""
        // target_id has to be the signed-in member's own id.
        assertTrue(page, page.contains("target_id=$me&scene_type=video_room"))
    }

    @Test
    fun aChatMessagesBagButtonAsksTheRoomToOpenItsGiftPanel() {
        signIn("Speaker")
        val (_, input) = openInputBar()

        val asked = mutableListOf<LiveMember?>()
        // Same pattern as the card's pick: collect on Main, then wait for a subscriber before
        // posting.
        val collecting = GlobalScope.launch(Dispatchers.Main) { input.mRoomViewModel.giftTargetFlow.collect { asked += it } }
        settle { input.mRoomViewModel.giftTargetFlow.subscriptionCount.value > 0 }
        // As a chat message's "bag" button posts it (ChatMsgRepoImpl); the input bar hears it as a Placeholder.
        EventBus.getDefault().post(OpenGiftPanelEvent().apply { tab = "bag" })
        settle { asked.isNotEmpty() }
        collecting.cancel()
        // A single null shows that the panel was asked to open with no member picked.
        assertEquals(listOf<LiveMember?>(null), asked)   // the panel opens with no member picked
    }
}
