/*
 * Tests the invited member's side of a mic invite and the host's auto-invite switch, both in a
 * room entered through enterRoom. enterRoom has the host's phone open a room and joins it through
 * LiveRoomRepository as the signed-in member. It then starts the activity's LiveRoomViewModel on
 * the room's RTC channel and IM room. The first test shows the invite dialog from the view model's
 * invite flow and checks the seat on the server. The second toggles a seat's switch and reads the
 * guest's IM messages for the invite.
 */
package app.invite

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import android.view.View
import app.cache3.PageCache
import app.live.model2.RoomState
import app.liveroom.LiveRoomRepository
import app.liveroom.ui.LiveRoomViewModel
import app.seatrow.AudioSeatRowJobTest
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.jalralio.feature.live.room.stage.LiveRoomGuestFragment
import com.jalralio.feature.live.room.stage.RoomReceiveInviteDialog
import com.melnetia.jalralio.R
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Live job 21 on the invited member's phone and the host's auto-invite switch, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RoomInviteJobTest : SignedInAppTestBase() {

    /** Enters [host]'s room with the room view model that the room's screens share (the activity's). */
    private fun enterRoom(host: String): Pair<FragmentActivity, LiveRoomViewModel> {
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        // Any state other than living fails the test with the state that joining gave.
        val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
        GlobalContext.get().get<PageCache>().removePage(living.imRoomId)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup().get()
        // getViewModel on the activity gives the activity-scoped instance the room's screens
        // share.
        val vm = activity.getViewModel<LiveRoomViewModel>()
        // Started in the view model's own scope, so the room runs as long as the view model does.
        vm.startRoom(vm.viewModelScope, living.rtcChannelId, living.imRoomId)
        settle { vm.currentRoomSnapshot() != null }
        return activity to vm
    }

    @Test
    fun theInvitedMemberSeesTheInviteAndAcceptingTakesTheSeat() {
        val me = signIn("Guest")
        val host = member("Host")
        val (activity, vm) = enterRoom(host)
        val room = vm.currentRoomSnapshot()!!
        // a room container holding the room's view model, as LiveRoomFragment does
        val container = AudioSeatRowJobTest.RowHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        // The factory hands back the existing view model, so the container's store holds the same
        // instance; the returned value is not needed.
        ViewModelProvider(container, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = vm as T
        })[LiveRoomViewModel::class.java]
        // as LiveRoomFragment shows each invite the room's view model hands on
        val showing = vm.viewModelScope.launch {
            vm.inviteConfigFlow.collect { RoomReceiveInviteDialog.show(container.childFragmentManager, it) }
        }
        // The host's phone invites me to mic 2 with mic_type video.
        otherPhone(host, "live/v1/mic/handle_invite",
            """{"room_id":${room.roomId},"live_id":${room.liveId},"mode":0,"action":0,"target_ids":["$me"],"mic_id":2,"mic_type":"video"}""")
        fun dialog() = container.childFragmentManager.findFragmentByTag("RoomReceiveInviteDialog") as? RoomReceiveInviteDialog
        settle { dialog()?.view != null }
        // The collector is cancelled after the first dialog, so no later invite opens another.
        showing.cancel()
        dialog()!!.requireView().findViewById<View>(R.id.receive_invite_accept).performClick()

        fun mySeat() = otherPhone(host, "live/v1/room/room_info", """{"room_id":${room.roomId},"live_id":${room.liveId},"mode":0}""")
            .getAsJsonObject("data").getAsJsonArray("live_members")
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == me }?.get("mic_id")?.asInt
        // A null dialog() means the dialog was removed after accepting.
        settle { mySeat() == 2 && dialog() == null }
        assertEquals(2, mySeat())
        assertEquals(null, dialog())
    }

    @Test
    fun theHostsAutoInviteSwitchInvitesWhoJoins() {
        val me = signIn("Host")
        val (activity, vm) = enterRoom(me)
        val room = vm.currentRoomSnapshot()!!
        val host = AudioSeatRowJobTest.RowHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val seat = LiveRoomGuestFragment.newInstance(2)
        // The seat fragment for mic 2 goes into the container's root view.
        host.childFragmentManager.beginTransaction().add(host.requireView().id, seat).commitNow()

        // switch_button on the host's seat turns the auto-invite switch.
        seat.requireView().findViewById<View>(R.id.switch_button).performClick()
        val guest = member("Guest")
        val where = """"room_id":${room.roomId},"live_id":${room.liveId},"mode":0"""
        fun invited(): Int? {
            // Each poll leaves and rejoins as guest, so every attempt is a fresh join for the
            // switch to act on.
            otherPhone(guest, "live/v1/room/leave_room", "{$where}")
            otherPhone(guest, "live/v1/room/join_room", "{$where}")
            // The guest's IM messages are read with its im_token; each content is parsed as JSON,
            // and the first LIVE_ROOM_INVITE gives its mic id.
            val told = backend.store().imReceive(backend.store().member(guest).get("im_token").asString)
            return told.map { JsonParser.parseString(it.asJsonObject.get("content").asString).asJsonObject }
                .firstOrNull { it.get("msgType").asString == "LIVE_ROOM_INVITE" }?.getAsJsonObject("mic")?.get("id")?.asInt
        }
        var mic: Int? = null
        // Once mic is set, invited() is no longer called.
        settle { mic = mic ?: invited(); mic != null }
        assertEquals(2, mic)
    }
}
