/*
 * Drives the room's audio seat row and the room view model in Robolectric, with a member signed in
 * against the test backend. Each test has a room opened by calls made straight to the backend
 * through otherPhone, joins it through LiveRoomRepository, and starts LiveRoomViewModel with the
 * joined room's RTC channel and IM room ids. It then waits for the view model's room snapshot
 * before anything reads it. The first test hosts AudioMicFragment inside RowHost and taps a seat.
 * The second sends an invite from the view model and follows the seat list while the guest
 * accepts.
 */
package app.seatrow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.live.model2.RoomState
import app.liveroom.LiveRoomRepository
import app.cache3.PageCache
import app.live.model2.LiveMember
import com.google.gson.JsonParser
import com.obrovan.core.liveroom.repo.bean.InviteConfig
import kotlinx.coroutines.launch
import app.liveroom.ui.LiveRoomViewModel
import appbackend.SignedInAppTestBase
import audio.mic.seat.AudioSeatAdapter
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The room's audio seat row, in a room container as the room screen holds it, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class AudioSeatRowJobTest : SignedInAppTestBase() {

    /**
     * A room container whose view is only an empty FrameLayout, so tests can place room fragments
     * under a BaseLiveContainerFragment as the room screen does; RoomStageJobsTest reuses it.
     */
    class RowHost : BaseLiveContainerFragment() {
        /**
         * The generated id is what child transactions pass as their container via
         * requireView().id; without an id there would be no container to add into.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    /**
     * Stays null until a test builds its activity; the invite test never sets it.
     */
    private var screen: ActivityController<FragmentActivity>? = null

    @After
    fun closeScreen() {
        // With ?. the teardown does nothing when no screen was built.
        screen?.destroy()
    }

    @Test
    fun tappingEmptyAudioSeatOneSeatsTheListenerThere() {
        val me = signIn("Listener")
        val vm = GlobalContext.get().get<LiveRoomViewModel>()
        // The host's phone is played by a direct backend call; the response's data object carries
        // the live_id and room_id used below.
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        // Any state other than living fails the test at once and names the state it got.
        val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
        vm.startRoom(vm.viewModelScope, living.rtcChannelId, living.imRoomId)
        // The fragments built next read this view model, so the room must be started before the
        // screen exists.
        settle { vm.currentRoomSnapshot() != null }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the activity before setup() runs onCreate, so Material widgets
        // inflate under a MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        screen = controller
        val host = RowHost()
        // commitNow makes the host's view exist right away, which requireView() on the next lines
        // needs.
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val row = AudioMicFragment()
        host.childFragmentManager.beginTransaction().add(host.requireView().id, row).commitNow()

        // the listener taps the empty audio seat 1 of the row (the host holds video seat 1, a seat of its own number)
        fun seatView() = row.getAudioMicListItemView(0)
        // The row's first item view appears only once the adapter has seats, which happens
        // asynchronously.
        settle { seatView() != null }
        // The microphone permission is granted before the tap, as AutoApplyMicJobTest does before
        // auto-seating.
        shadowOf(controller.get().application).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        seatView()!!.performClick()
        // Reads the member id on the adapter's first seat; any missing binding, adapter or seat
        // gives null rather than throwing.
        fun seated() = (row._binding?.recyclerView?.adapter as? AudioSeatAdapter)?.seats?.getOrNull(0)?.member?.member?.id
        settle { seated() == me }
        assertEquals(me, seated())
    }

    /** Opens [host]'s room on the stand-in and enters it with the app's room view model. */
    private fun enterRoom(host: String): LiveRoomViewModel {
        val vm = GlobalContext.get().get<LiveRoomViewModel>()
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
        // Done before startRoom, so the room starts with no page cached for its chat room id.
        GlobalContext.get().get<PageCache>().removePage(living.imRoomId)   // the room's chat room, as entering the room does
        vm.startRoom(vm.viewModelScope, living.rtcChannelId, living.imRoomId)
        settle { vm.currentRoomSnapshot() != null }
        return vm
    }

    @Test
    fun theHostInvitesAMemberWhoTakesTheSeat() {
        // Here the signed-in member is also the room's host, so the view model's invite goes out
        // as the host.
        val vm = enterRoom(signIn("Host"))
        val room = vm.currentRoomSnapshot()!!
        val guest = member("Guest")
        // A JSON fragment without braces that join_room and handle_invite both wrap; for room 5
        // and live 9 it reads "room_id":5,"live_id":9,"mode":0.
        val where = """"room_id":${room.roomId},"live_id":${room.liveId},"mode":0"""
        otherPhone(guest, "live/v1/room/join_room", "{$where}")
        var seats: List<LiveMember> = emptyList()
        // Collection starts before the invite so no seat update is missed; seats always holds the
        // latest list.
        val watching = vm.viewModelScope.launch { vm.roomRepo.observeStreamList().collect { seats = it } }

        // the host invites the guest to seat 2, as the room's member list does; the guest's IM client is told
        runBlocking { vm.sendInvite(InviteConfig(room, guest, 2, "video", 0, false), 0) }
        // Fetches the IM messages delivered to the guest's IM token in the backend store; told[0]
        // is the first.
        val told = backend.store().imReceive(backend.store().member(guest).get("im_token").asString)
        // A message's content is itself a JSON string, so it is parsed a second time.
        val invite = JsonParser.parseString(told[0].asJsonObject.get("content").asString).asJsonObject
        assertEquals("LIVE_ROOM_INVITE", invite.get("msgType").asString)
        assertEquals(2, invite.getAsJsonObject("mic").get("id").asInt)

        // the guest accepts on their phone; the host's room shows the guest on seat 2
        otherPhone(guest, "live/v1/mic/handle_invite", """{$where,"action":1,"target_ids":["$guest"],"mic_id":2,"status":-1}""")
        // Returns the guest's mic id in the latest list, or null while the guest holds no seat.
        fun seat() = seats.firstOrNull { it.member.id == guest }?.mic?.micId
        settle { seat() == 2 }
        // Collection is cancelled so the coroutine does not outlive the test.
        watching.cancel()
        assertEquals(2, seat())
    }
}
