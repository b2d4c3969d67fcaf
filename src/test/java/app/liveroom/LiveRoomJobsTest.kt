/*
 * Drives the live room's repository, view models and a few fragments, all taken from Koin, against
 * one StubBackend started for the whole class. The backend's base URL is put in a system property
 * once, and in NetworkManager before each test. The @Before step signs in one member, reused by
 * every test, and stores its token; Koin is stopped after each test. Other members act through
 * otherPhone, which makes raw HTTP calls with their own tokens. await and idleUntil let suspend
 * calls and main-thread work finish under Robolectric's paused main looper, each giving up after
 * 20 seconds.
 */
package app.liveroom

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalralio.feature.live.room.top.LiveRoomTopFragment
import androidx.recyclerview.widget.RecyclerView
import com.jalralio.feature.live.roomlist.TabLiveFragment
import com.melnetia.jalralio.R
import org.robolectric.Robolectric
import app.network.NetworkManager
import app.live.stage.RoomAllUsersViewModel
import app.live.stage.VpStateImpl
import app.list.state.ListState
import live.roomtop.RoomTopViewModel
import app.ui.state.ScreenState
import appbackend.StubBackend
import com.obrovan.base.network.legacy.ApiService
import com.google.gson.JsonObject
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import com.obrovan.data.live.datasource.server.request.MicApply
import app.live.model2.RoomState
import app.agora.RtcEngineStandIn
import io.agora.rtc2.Constants
import roommodel.LiveRoomConfig2Bean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import live.recommend.LiveTabPersonData
import app.liveroom.membercard.LiveMemberCardViewModel
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.StorageManager
import tortarex.LiveTabViewModel
import java.net.HttpURLConnection
import java.net.URL

/**
 * The live jobs as the program joins them: the room's server data source (LiveRoomRepository) and the live tab's
 * list view model come from Koin, and talk to the backend stand-in. Another member's phone is played by calls
 * straight to the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomJobsTest {

    companion object {
        /**
         * Set in startBackend before any test runs. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var backend: StubBackend

        /** The member signed in on this phone, and its token: one for the class, as the HTTP stack keeps it. */
        private var signedIn: Pair<String, String>? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once for the class. Every test's member, room and token lives in this one
            // backend.
            backend = StubBackend.start(0)
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            // Cleared before the backend stops, so the property does not point at a stopped server
            // afterwards.
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    private lateinit var me: String

    @Before
    fun signIn() {
        NetworkManager.config.apiConfig.serverUrl = backend.baseUrl()
        // The first test creates "Me" and issues its token, then caches the pair. Every later test
        // reuses it, so all tests act as one member against the same backend.
        val (id, token) = signedIn ?: member("Me").let { it to backend.store().issueToken(it) }.also { signedIn = it }
        me = id
        // The signed-in session's HTTP set-up (as SessionInitializer.initialize and configureUid make it): the
        // authenticated client with the international headers, which carry the member's stored API token.
        NetworkManager.configure {
            defaultClientType = ApiService.ClientType.FULL
            featureConfig.globalHeaders.interApp = true
            featureConfig.globalHeaders.memberId = me
        }
        // The key joins the prefix to the member id: member "m1" is stored under
        // "mi_api_token_m1".
        StorageManager.getPrimaryStore().putString("mi_api_token_$me", token)
    }

    @After
    fun tearDown() {
        // Ends the Koin context these tests fetch their repository and view models from.
        stopKoin()
    }

    /**
     * Returns the new member's id, which the tests use both as a token subject and in expected
     * results.
     */
    private fun member(nickname: String): String =
        backend.store().createMember(JsonObject().apply { addProperty("nickname", nickname) })

    /** Another member's phone: a call straight to the stand-in with that member's token. */
    private fun otherPhone(memberId: String, path: String, body: String): JsonObject {
        // Opens a new connection on each call. It posts the JSON body with a freshly issued token
        // for memberId as the raw Authorization value.
        val conn = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.setRequestProperty("Authorization", backend.store().issueToken(memberId))
        conn.outputStream.use { it.write(body.toByteArray()) }
        // With an HTTP error status, getInputStream throws an IOException, so a failed call fails
        // the test here.
        val text = conn.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
        // Throws if the response is not a JSON object.
        return com.google.gson.JsonParser.parseString(text).asJsonObject
    }

    private fun <T> await(block: suspend () -> T): T {
        // The block runs on IO rather than on the main thread, so this thread stays free to idle
        // the paused main looper for any work the block posts there. runBlocking then returns the
        // result or rethrows the block's exception. If 20 seconds pass first, it blocks on without
        // idling.
        val result = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { result.isCompleted }
        return runBlocking { result.await() }
    }

    private fun idleUntil(done: () -> Boolean) {
        // Stops when done() holds or 20 seconds pass, without failing either way; callers assert
        // afterwards. Each round runs the queued main-looper tasks, then sleeps 20 ms so IO
        // threads can progress.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Fetched from the current Koin context on every call.
     */
    private fun repo(): LiveRoomRepository = GlobalContext.get().get()

    /** The live tab's rooms after a refresh, as (room id, owner id). */
    private fun liveTab(): LiveTabViewModel =
        GlobalContext.get().get<LiveTabViewModel> { parametersOf(6, "live_tab", null) }

    /**
     * Waits for a Loaded state, then keeps only items whose data is LiveTabPersonData. A room 7
     * owned by "m1" becomes (7L, "m1"). If loading never finishes, the cast throws
     * ClassCastException.
     */
    private fun listed(vm: LiveTabViewModel): List<Pair<Long, String?>> {
        idleUntil { vm.roomList.value is ScreenState.Loaded }
        return (vm.roomList.value as ScreenState.Loaded).items
            .mapNotNull { it.data as? LiveTabPersonData }
            .map { it.roomId to it.member?.id }
    }

    @Test
    fun goingLiveCreatesARoomTheLiveTabLists() {
        // Mode 0. The living state's room must also be what the repository's liveRoom flow holds.
        val state = await { repo().startLive(0) }.roomState
        assertTrue(state is RoomState.RoomStateLiving)
        val room = (state as RoomState.RoomStateLiving).liveRoom
        assertEquals(room, repo().liveRoom.value)

        val vm = liveTab()
        vm.getLiveTabPersonRooms(refresh = true)
        // Uses Pair equality: the room must be listed with this member as owner.
        assertTrue(room.roomId to me in listed(vm))
    }

    @Test
    fun theLiveTabShowsTheRoomsThatAreLive() {
        val host = member("Host on air")
        // A second member goes live through a direct call, so the tab has someone else's room to
        // show.
        otherPhone(host, "live/v1/room/open_room", """{"mode":0}""")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment at once. nicknames() reads only the rows currently laid
        // out, and is empty while the list view is absent.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, TabLiveFragment()).commitNow()
        fun nicknames(): List<String> {
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
            return (0 until list.childCount).mapNotNull {
                list.getChildAt(it).findViewById<TextView>(R.id.subtitle_text)?.text?.toString()
            }
        }
        idleUntil { "Host on air" in nicknames() }
        assertTrue("Host on air" in nicknames())
    }

    @Test
    fun aViewerEntersALiveRoomAndSeesItsHost() {
        val host = member("Host")
        // The ids come from the data object of the open_room response.
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val roomId = opened.get("room_id").asLong
        val liveId = opened.get("live_id").asLong

        val vm = liveTab()
        vm.getLiveTabPersonRooms(refresh = true)
        assertTrue(roomId to host in listed(vm))

        // As the room screen enters: through the room view model, whose repository joins the room's RTC channel.
        val room = GlobalContext.get().get<app.liveroom.ui.LiveRoomViewModel>()
        room.enterLiveRoom(0, liveId, roomId, LiveRoomConfig2Bean())
        idleUntil { room.roomFlow.value != null && RtcEngineStandIn.current?.channel == "room-$roomId" }
        assertEquals(roomId, room.roomFlow.value?.roomId)
        assertEquals("room-$roomId", RtcEngineStandIn.current?.channel)
        // A viewer joins the channel in the audience role, not as a broadcaster.
        assertEquals(Constants.CLIENT_ROLE_AUDIENCE, RtcEngineStandIn.current?.role)
        // The mic flow's member is the room's host.
        assertEquals(host, repo().micFlow.value?.member?.id)
    }

    @Test
    fun aViewerAppliesForAMicSeatAndHoldsIt() {
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        // Mode 0, with the two ids in the order the constructor takes them.
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        // The member joins before applying for a seat.
        await { repo().joinRoom(room, EnterRoomExt(), ExtBean()) }

        // requestMic yields a deferred, awaited inside the block. It applies for seat 2 as audio.
        val apply = await { repo().requestMic(MicApply(room.roomId, room.liveId, room.mode, 2, "audio")).await() }
        assertTrue(apply!!.isSuccess)

        // Keyed by member id: the host and this member both sit, this member on seat 2.
        val seats = await { repo().updateRoom(room) }.liveMembersMap
        assertEquals(2, seats[me]?.mic_id)
        assertEquals(setOf(host, me), seats.keys)
    }

    @Test
    fun aMemberCardInTheRoomShowsThatMember() {
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        await { repo().joinRoom(LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong), EnterRoomExt(), ExtBean()) }

        val vm = GlobalContext.get().get<LiveMemberCardViewModel>()
        // Started with Unconfined so it subscribes right away, before getMemberInfo triggers the
        // emission it waits for.
        val card = GlobalScope.async(Dispatchers.Unconfined) { vm.memberCardFlow.first() }
        vm.getMemberInfo(host, null, null)
        idleUntil { card.isCompleted }
        assertEquals("Host", runBlocking { card.await() }.nickname)
    }

    @Test
    fun aClosedRoomLeavesTheLiveTab() {
        val room = (await { repo().startLive(0) }.roomState as RoomState.RoomStateLiving).liveRoom
        val vm = liveTab()
        vm.getLiveTabPersonRooms(refresh = true)
        assertTrue(room.roomId to me in listed(vm))

        // After the close succeeds, the view model checks that room's living status. The test then
        // waits for the room to drop out of the list.
        assertTrue(await { repo().closeRoomSession(room.mode, room.liveId).await() }!!.isSuccess)
        vm.checkMemberLivingStatus(room.roomId, room.liveId, room.mode, me, null, null)
        // listed() waits for a Loaded state again on every call.
        idleUntil { listed(vm).none { it.first == room.roomId } }
        assertFalse(listed(vm).any { it.first == room.roomId })
    }

    @Test
    fun theHostGagsAndKicksOutAMemberOfTheRoom() {
        val room = (await { repo().startLive(0) }.roomState as RoomState.RoomStateLiving).liveRoom
        val guest = member("Guest")
        // The guest joins through a direct call, so the member list holds the host and the guest.
        otherPhone(guest, "live/v1/room/join_room", """{"room_id":${room.roomId},"live_id":${room.liveId}}""")

        val vm = GlobalContext.get().get<RoomAllUsersViewModel>()
        vm.getMembersList(room.roomId, room.liveId, room.mode, 1)
        idleUntil { runBlocking { vm.members.first() } != null }
        // The order is asserted: the host first, then the guest.
        assertEquals(listOf(me, guest), runBlocking { vm.members.first() }!!.map { it.id })

        val events = mutableListOf<Int>()
        // actionEventsFlow has no replay: collect from now on (immediate: this is the main thread), before the gag.
        val collecting = GlobalScope.launch(Dispatchers.Main.immediate) { vm.actionEventsFlow.collect { events += it } }
        // The collector is already running when the gag is sent.
        vm.gag(room.roomId, room.liveId, room.mode, guest)
        idleUntil { events.isNotEmpty() }
        vm.getMembersList(room.roomId, room.liveId, room.mode, 1)
        // The gag shows on the refreshed list as the guest's mic_audio_status 2.
        idleUntil { runBlocking { vm.members.first() }?.firstOrNull { it.id == guest }?.mic_audio_status == 2 }

        var removed = false
        // The callback is the only signal the test waits on for the kick to complete.
        vm.kickOut(room.roomId, room.liveId, room.imRoomId, guest) { removed = true }
        idleUntil { removed }
        // Cancelled before asserting, so later events cannot change the list. Exactly a gag
        // success then a kick success are expected.
        collecting.cancel()
        assertEquals(listOf(VpStateImpl.GAG_SUCCESS, VpStateImpl.KICK_OUT_SUCCESS), events)
        vm.getMembersList(room.roomId, room.liveId, room.mode, 1)
        idleUntil { runBlocking { vm.members.first() }?.none { it.id == guest } == true }
        assertEquals(listOf(me), runBlocking { vm.members.first() }!!.map { it.id })
    }

    @Test
    fun theTopBarShowsWhoIsInTheRoom() {
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        await { repo().joinRoom(room, EnterRoomExt(), ExtBean()) }

        // Needs the repository's liveRoom, which the join has set; the !! fails otherwise.
        val top = GlobalContext.get().get<RoomTopViewModel> { parametersOf(room.liveId, repo().liveRoom.value!!.imRoomId, true) }
        idleUntil { top.getConsumeRank().value is ListState.Loaded }
        // Rank order is the host, then this member; with both inside, the online count is 2.
        assertEquals(listOf(host, me), (top.getConsumeRank().value as ListState.Loaded).items.map { it.id })
        assertEquals(2, runBlocking { top.getOnlineCount().first() })
    }

    /** Job 10: the top bar of the room a viewer enters shows its host and how many are in it. */
    @Test
    fun theTopBarShowsTheHostOfTheRoomEntered() {
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val vm = GlobalContext.get().get<app.liveroom.ui.LiveRoomViewModel>()
        // Reuses another test class's host fragment as the parent screen.
        val room = RoomDialogsJobsTest.RoomHost()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, room).commitNow()
        // Stores the Koin-made view model in the room fragment's ViewModelStore. Any later lookup
        // of LiveRoomViewModel through that fragment's provider returns this same instance.
        ViewModelProvider(room, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[app.liveroom.ui.LiveRoomViewModel::class.java]
        val top = LiveRoomTopFragment.newInstance(0)
        // Added with only a tag and no container. requireView still gives the fragment's own view.
        room.childFragmentManager.beginTransaction().add(top, "top").commitNow()

        // The room is entered only after the top fragment is attached, so it sees the entry
        // happen.
        vm.enterLiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong, LiveRoomConfig2Bean())
        fun shown(id: Int) = top.requireView().findViewById<TextView>(id).text.toString()
        // Both texts must match at once: the host's nickname, and "2" for the host plus this
        // member.
        idleUntil { shown(R.id.tv_host_name) == "Host" && shown(R.id.tv_audience_count) == "2" }
        assertEquals("Host", shown(R.id.tv_host_name))
        assertEquals("2", shown(R.id.tv_audience_count))
        vm.leaveRoom()
        idleUntil { RtcEngineStandIn.current?.channel == null }
    }

    @Test
    fun aPaidSeatIsPaidWithAFreeCardWhenTheMemberHoldsOneElseWithCoins() {
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        // Rewrites one numeric field on this member's stored record.
        fun hold(field: String, value: Int) =
            backend.store().saveMember(me, backend.store().member(me).apply { addProperty(field, value) })

        backend.store().saveMember(host, backend.store().member(host).apply { addProperty("video_mic_price", 120) })
        // Seat 3, video. With no cards the call gives (120, 2), the host's price paired with 2.
        // Once two free cards are held it gives (2, 1).
        assertEquals(120 to 2, await { repo().applyMicRequestPaid(room.roomId, room.liveId, room.mode, 3, "video") })
        hold("free_mic_cards", 2)
        assertEquals(2 to 1, await { repo().applyMicRequestPaid(room.roomId, room.liveId, room.mode, 3, "video") })
    }

    @Test
    fun aViewerLeavesTheRoomAndSeesTheHostCloseIt() {
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        await { repo().joinRoom(room, EnterRoomExt(), ExtBean()) }
        // The room must be living before the viewer leaves.
        assertTrue(await { repo().getRoomInfo(room) }.roomState is RoomState.RoomStateLiving)

        assertTrue(await { repo().leaveRoom(room.mode, room.liveId, room.roomId).await() }!!.isSuccess)
        val members = GlobalContext.get().get<RoomAllUsersViewModel>()
        members.getMembersList(room.roomId, room.liveId, room.mode, 1)
        idleUntil { runBlocking { members.members.first() } != null }
        // After the leave, only the host is listed.
        assertEquals(listOf(host), runBlocking { members.members.first() }!!.map { it.id })

        // This close body carries the room id and live id, not a mode.
        otherPhone(host, "live/v1/room/close_room", """{"room_id":${room.roomId},"live_id":${room.liveId}}""")
        val closed = await { repo().getRoomInfo(room) }.roomState
        // The stopped state still carries the room, checked by its id; liveRoom is nullable there.
        assertTrue(closed is RoomState.RoomStateLiveStopped)
        assertEquals(room.roomId, (closed as RoomState.RoomStateLiveStopped).liveRoom?.roomId)
    }
}
