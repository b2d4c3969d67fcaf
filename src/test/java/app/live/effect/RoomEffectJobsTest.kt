/*
 * Tests that a member's entry into a live room reaches the room's effect views, either from a
 * custom chat room message or from a join made by another phone against the test backend. A fake
 * chat room message is built as a proxy and passed to the chat room service. The screen's
 * collectors subscribe to the PageCache aliases flow. signedInRoom signs in, logs in to IM, drops
 * the cached page and hosts a bare container. enterWithEffect opens the owner's room, attaches the
 * effect fragment, waits for a collector, runs the setup lambda and only then joins, so the
 * member's data is in place when the join is made.
 */
package app.live.effect

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cache3.PageCache
import app.effect.EffectState
import app.roomtools.openRoomScreen
import app.message.attachment.TextAttachment
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.chatroom.ChatRoomService
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.obrovan.core.effect.view.bean.Element
import com.obrovan.core.effect.view.view.compose.ComposeEffectView
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.core.liveroom.ui.effect.EffectContainerFragment
import com.obrovan.core.liveroom.ui.effect.EffectViewModel
import com.obrovan.live_enter_room_effect.ui.LiveEnterRoomEffectFragment
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.friend.level.fragment.LiveFriendLevelEffectFragment
import com.jalralio.feature.live.level.RoomWealthLevelEffectFragment
import com.melnetia.jalralio.R
import gift.res.GiftResRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.lang.reflect.Proxy
import java.time.Duration

/** Job 31: a member's entry shows on the room's effects, with its mount, its wealth level, or as the owner's friend. */
@RunWith(RobolectricTestRunner::class)
class RoomEffectJobsTest : SignedInAppTestBase() {

    /**
     * A bare subclass with no members of its own, giving each test a container whose scope and
     * child fragment manager host the effect fragments.
     */
    class Room : BaseLiveContainerFragment()

    /** The chat room's custom message [content], as the IM server delivers it to the room. */
    private fun roomMessage(roomId: String, content: JSONObject) {
        /**
         * The attachment holds the JSON's string form, not the JSONObject itself.
         */
        val attachment = TextAttachment().apply { this.content = content.toString() }
        /**
         * A dynamic proxy stands in for the ChatRoomMessage interface: only these six getters
         * answer, and any other call returns null.
         */
        val message = Proxy.newProxyInstance(ChatRoomMessage::class.java.classLoader, arrayOf(ChatRoomMessage::class.java)) { _, method, _ ->
            when (method.name) {
                "getMsgType" -> MsgTypeEnum.custom
                "getAttachment" -> attachment
                "getSessionType" -> SessionTypeEnum.ChatRoom
                "getSessionId" -> roomId
                "getFromAccount" -> "server"
                "getTime" -> 0L
                else -> null
            }
        } as ChatRoomMessage
        /**
         * The proxied message goes into the chat room service's sendMessage, the route this test
         * uses to put it in the room's stream.
         */
        NIMClient.getService(ChatRoomService::class.java).sendMessage(message, false)
    }

    /** The collectors of the room's custom messages: a message sent before the screen's collector subscribes is lost. */
    private fun roomCollectors() = (GlobalContext.get().get<PageCache>().aliases as MutableSharedFlow<*>).subscriptionCount.value

    /**
     * Set by signedInRoom; reading it before any signedInRoom call throws, so enterWithEffect
     * calls signedInRoom before its setup lambda and join use it.
     */
    private lateinit var me: String

    /** The signed-in host's room container, its chat room [roomId] entered afresh. */
    private fun signedInRoom(roomId: String): Room {
        me = signIn("Host")
        // The IM server has this phone signed in (the app holds no IM app key), so the chat room is entered at once.
        NIMClient.getService(AuthService::class.java).login(LoginInfo(me, backend.store().member(me).get("im_token").asString, ""))
        // Drops any page cached under this id so the room starts without earlier messages; each
        // test uses its own id (7001, 7002, or chat-<room id>).
        GlobalContext.get().get<PageCache>().removePage(roomId)
        // setup drives the activity to resumed, so the fragment below can be committed at once.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow makes the container's view and child manager ready before callers add the
        // effect fragments to it.
        return Room().also { activity.supportFragmentManager.beginTransaction().add(it, "room").commitNow() }
    }

    @Test
    fun aMembersEntryShowsOnTheEffectLayers() {
        val room = signedInRoom("7001")
        val layers = EffectContainerFragment()
        room.childFragmentManager.beginTransaction()
            .add(layers, "effects").add(LiveEnterRoomEffectFragment.newInstance(), "enter").commitNow()
        // Waits for the enter fragment's collector; a message sent before that would be lost.
        settle { roomCollectors() > 0 }
        // Confirms a collector exists before the message goes out.
        assertEquals(true, roomCollectors() > 0)

        // A SPECIAL_EFFECT message with a 3-second display and side effect id 7; its content is
        // the text the assertion below expects among the text elements.
        roomMessage("7001", JSONObject().put("msgType", "SPECIAL_EFFECT").put("avatar", "https://img/ann.png")
            .put("content", "Ann entered the room").put("display_time", 3)
            .put("effect", JSONObject().put("side_effect", JSONArray().put(JSONObject().put("id", 7)))))
        // The wait ends at six or more children; the last assertion pins the count to exactly six,
        // one layer for this entry.
        settle { layers.binding!!.root.childCount > 5 }

        // first() takes the view model's current state; the cast fails the test if that state is
        // not a result.
        val entry = runBlocking { room.scope.get<EffectViewModel>().getState().first() } as EffectState.ResultState
        // Each !! fails the test at the first missing part of the request; only TextExt elements
        // are kept, in order.
        val texts = entry.data.request!!.data!!.elements!!.elements.filterIsInstance<Element.TextExt>().map { it.value }
        assertEquals(listOf("Ann entered the room"), texts)
        assertEquals(6, layers.binding!!.root.childCount)
    }

    /** An entry banner that carries its own words (the item's extra.elements) slides in with them. */
    @Test
    fun aMembersEntryBannerWithItsWordsSlidesInWithThem() {
        val room = signedInRoom("7002")
        room.childFragmentManager.beginTransaction()
            .add(EffectContainerFragment(), "effects").add(LiveEnterRoomEffectFragment.newInstance(), "enter").commitNow()
        settle { roomCollectors() > 0 }
        // One text element keyed name with the value Ann; the assertion expects only "Ann", so the
        // item's own elements take the place of the message's content text.
        val words = JSONArray().put(JSONObject().put("type", "text").put("key", "name").put("value", "Ann"))
        roomMessage("7002", JSONObject().put("msgType", "SPECIAL_EFFECT").put("content", "Ann entered the room").put("display_time", 3)
            .put("effect", JSONObject().put("side_effect", JSONArray().put(JSONObject().put("id", 7).put("extra", JSONObject().put("elements", words))))))
        fun state() = runBlocking { room.scope.get<EffectViewModel>().getState().first() }
        // Polls until the state becomes a result, since the message is handled after the send
        // returns.
        settle { state() is EffectState.ResultState }

        val entry = state() as EffectState.ResultState
        assertEquals(listOf("Ann"), entry.data.request!!.data!!.elements!!.elements.filterIsInstance<Element.TextExt>().map { it.value })
    }

    /** The owner's room opened, the signed-in member's phone in its chat room with [effect] on it; then it joins the room. */
    private fun enterWithEffect(owner: String, effect: androidx.fragment.app.Fragment, before: () -> Unit): Room {
        // The owner's phone opens the room; the reply's data carries the room_id and live_id used
        // below.
        val opened = otherPhone(owner, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        // The chat room id is "chat-" plus the room id, e.g. room_id 12 gives chat-12.
        val room = signedInRoom("chat-${opened.get("room_id").asString}")
        room.childFragmentManager.beginTransaction().add(effect, "effect").commitNow()
        settle { roomCollectors() > 0 }
        assertEquals(true, roomCollectors() > 0)
        // Runs the caller's setup after the collector is up and before the join.
        before()
        // The join is made by this member's phone; it is what leads to the effect the tests then
        // wait for.
        otherPhone(me, "live/v1/room/join_room", """{"room_id":${opened.get("room_id")},"live_id":${opened.get("live_id")},"mode":0}""")
        return room
    }

    @Test
    fun aMemberWithAMountEntersARoomWithIt() {
        val room = enterWithEffect(member("Owner"), LiveEnterRoomEffectFragment.newInstance()) {
            // room_car 4 saved on the member; the test expects effect id "4", the mount's number.
            backend.store().saveMember(me, backend.store().member(me).apply { addProperty("room_car", 4) })
        }
        val effects = room.scope.get<EffectViewModel>()
        fun state() = runBlocking { effects.getState().first() }
        // A mount arrives as a data state, unlike the result state of the message tests.
        settle { state() is EffectState.DataState }
        assertEquals("4", (state() as EffectState.DataState).data.request!!.data!!.id)
    }

    /** On a viewer's room screen, a member with an entry banner and a mount enters: the banner shows its page of the member's avatar and entry, then ends. */
    @Test
    fun aMembersEntryBannerPlaysToItsEndOnTheRoomScreen() {
        signIn("Viewer")
        val (controller, screen) = openRoomScreen(LiveRoomActivity::class.java, member("Owner"))
        val live = screen.mRoomViewModel.currentRoomSnapshot()!!
        // A 40 by 40 yellow PNG at quality 100, served as Ann's avatar.
        val avatar = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val ann = backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Ann")
            // The avatar URL is the backend base URL, "_files/", and the key putFile returns.
            addProperty("avatar_url", backend.baseUrl() + "_files/" + backend.store().putFile(avatar.toByteArray(), "image/png", "png"))
            addProperty("room_car", 4)
            addProperty("side_effect", 3)
        })
        // Flattens a view tree depth-first, each parent before its children; a null view gives an
        // empty list.
        fun views(v: View?): List<View> = listOfNotNull(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())
        // Null both when no banner shows and when more than one does.
        fun banner() = views(screen.view).filterIsInstance<ComposeEffectView>().singleOrNull()
        // Waits for the enter fragment's view and for gift image "3", the number given as Ann's
        // side_effect.
        settle { screen.childFragmentManager.fragments.any { it is LiveEnterRoomEffectFragment && it.view != null } && GiftResRepository.getGiftImage("3").isNotEmpty() }
        otherPhone(ann, "live/v1/room/join_room", """{"room_id":${live.roomId},"live_id":${live.liveId},"mode":0}""")

        // The banner shows its page, loaded with the member's avatar (which the banner serves it) and entry.
        fun page() = views(banner()).filterIsInstance<WebView>().singleOrNull()
        // Each poll advances the main looper by 10 ms so delayed work runs, until the banner's web
        // view has loaded a URL.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); page()?.let { shadowOf(it).lastLoadedUrl } != null }
        val url = Uri.parse(shadowOf(page()!!).lastLoadedUrl)
        assertEquals("Ann entered the room", Uri.decode(url.getQueryParameter("content")))
        // The avatar query value is handed to the web view client's shouldInterceptRequest, whose
        // response must be image/png.
        assertEquals("image/png", shadowOf(page()!!).webViewClient.shouldInterceptRequest(page()!!, url.getQueryParameter("avatar")!!)!!.mimeType)
        // The page path, minus /android_asset/, must open from the app's assets; read() gives -1
        // for an empty asset, which fails here.
        assertEquals(true, screen.requireContext().assets.open(url.path!!.removePrefix("/android_asset/")).use { it.read() } > 0)

        // It plays to its end, and leaves the room's side layer.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); banner() == null }
        assertEquals(null, banner())
        controller.destroy()
    }

    @Test
    fun aMemberWithAWealthLevelEntersARoomWithIt() {
        val wealth = RoomWealthLevelEffectFragment.createFragment()
        enterWithEffect(member("Owner"), wealth) {
            // wealth_score 3200 is expected to show as "Lv.3 entered the room".
            backend.store().saveMember(me, backend.store().member(me).apply { addProperty("wealth_score", 3200) })
        }
        val content = { wealth.view?.findViewById<TextView>(R.id.tv_content)?.text?.toString() }
        settle { content() == "Lv.3 entered the room" }
        assertEquals("Lv.3 entered the room", content())
        // The name shown is "Host", the nickname this member signed in with.
        assertEquals("Host", wealth.requireView().findViewById<TextView>(R.id.tv_user_name).text.toString())
    }

    @Test
    fun aFriendOfTheOwnerEntersTheirRoomWithTheFriendsEffect() {
        val owner = member("Owner")
        val room = enterWithEffect(owner, LiveFriendLevelEffectFragment.newInstance()) {
            // Action 1 from this member to the owner, then action 2 from the owner back, before
            // the join.
            otherPhone(me, "relation/v1/friend_action", """{"target_id":"$owner","action":1}""")
            otherPhone(owner, "relation/v1/friend_action", """{"target_id":"$me","action":2}""")
        }
        val effects = room.scope.get<EffectViewModel>()
        fun state() = runBlocking { effects.getState().first() }
        settle { state() is EffectState.DataState }
        val request = (state() as EffectState.DataState).data.request!!.data!!
        // The friend effect's request id is "2", with this member's name, the owner's and
        // "Friends" as its text elements.
        assertEquals("2", request.id)
        assertEquals(listOf("Host", "Owner", "Friends"), request.elements!!.elements.filterIsInstance<Element.TextExt>().map { it.value })
    }
}
