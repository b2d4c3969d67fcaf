/*
 * Opens the live room's stage dialogs through the router inside a room the signed-in member has
 * joined. enterRoom has the host open a room with a direct backend call, then builds a
 * FragmentActivity holding a RowHost fragment. It joins that room through the Koin-provided
 * LiveRoomRepository and starts a LiveRoomViewModel kept in the host's ViewModelStore. The open
 * helper resolves a route to a DialogFragment, shows it in the host's child fragment manager and
 * drains the main looper, so each dialog is added before the test reads it. The tests then read
 * the member list's adapter and collect the EventBus events the flirt gift dialog posts.
 */
package app.stage

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.live.member.MemberListAdapter
import app.live.model2.RoomState
import app.liveroom.LiveRoomRepository
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import app.seatrow.AudioSeatRowJobTest.RowHost
import appbackend.SignedInAppTestBase
import com.jalralio.feature.foundation.event.EvenSendFlirtGift
import com.jalralio.feature.live.room.stage.LiveRoomStageFragment
import com.jalralio.feature.live.room.stage.LiveRoomStageSevenFragment
import com.jalralio.feature.live.room.stage.RoomAllUsersFragment
import com.jalralio.feature.live.room.stage.SendFlirtGiftDialog
import com.melnetia.jalralio.R
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Enters the room [hostId] opened, in a room container whose store holds the room's view model. */
internal fun SignedInAppTestBase.enterRoom(hostId: String): RowHost {
    // The host's own request opens the room; only its "data" object is kept, and live_id and
    // room_id are read from it below.
    val opened = otherPhone(hostId, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
    // The container first, as the room screen: it clears the last room's state (LiveStreamState), which the entry sets.
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
        // The theme is set before setup, because the activity's views are inflated during create
        // and need Material attributes.
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()
    val host = RowHost()
    // commitNow adds the host at once, so it already has a ViewModelStore when ViewModelProvider
    // asks for one below.
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
    // runBlocking holds the test thread until the suspending join returns; the repository comes
    // from the same Koin graph the app started.
    val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
    // Any state other than RoomStateLiving fails at once and names the state, instead of going on
    // without a room.
    val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
    // The factory ignores modelClass and always returns Koin's LiveRoomViewModel, so the unchecked
    // cast holds only for that class. The provider keeps the instance in the host's store, so
    // fragments that ask the host get this same view model.
    val vm = ViewModelProvider(host, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<LiveRoomViewModel>() as T
    })[LiveRoomViewModel::class.java]
    // The room starts in the view model's own scope, with the channel and IM ids taken from the
    // joined room.
    vm.startRoom(vm.viewModelScope, living.rtcChannelId, living.imRoomId)
    // If no snapshot appears within settle's time limit, the host is still returned and later
    // steps fail instead.
    settle { vm.currentRoomSnapshot() != null }
    return host
}

/**
 * The stage's dialogs open by their routes (LiveRoomStageModule, loaded at start) in a room entered on the stand-in
 * backend, from a room container as the room screen holds them; from a fresh Application (the router).
 */
@RunWith(RobolectricTestRunner::class)
class StageRoutesJobTest : SignedInAppTestBase() {

    /** Where the room's input bar takes the flirt gift the dialog sends. */
    class FlirtGiftListener {
        /**
         * Events are kept in delivery order, and the test compares the whole list, so a second
         * post of the same event would fail it.
         */
        val sent = mutableListOf<EvenSendFlirtGift>()
        @Subscribe fun on(event: EvenSendFlirtGift) { sent += event }
    }

    /**
     * A route that does not resolve to a DialogFragment throws ClassCastException here; the route
     * doubles as the fragment tag.
     */
    private fun RowHost.open(path: String, vararg params: Pair<String, Any?>): DialogFragment =
        (Router.navigateWithParams(path, *params) as DialogFragment).also {
            it.show(childFragmentManager, path)
            shadowOf(Looper.getMainLooper()).idle()
        }

    @Test
    fun theOnlineListByItsRouteListsWhoIsInTheRoom() {
        val hostId = member("Host")
        val me = signIn("Viewer")
        val dialog = enterRoom(hostId).open("/live/live_room_members_dialog")

        // A null anywhere in the chain (no members fragment yet, no view, no adapter) gives null,
        // which settle treats as not ready.
        fun ids() = dialog.childFragmentManager.fragments.filterIsInstance<RoomAllUsersFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.let { (it as MemberListAdapter).mList.map { m -> m.id } }
        // Two ids are expected: the host's and the signed-in viewer's.
        settle { ids()?.size == 2 }
        assertEquals(setOf(hostId, me), ids()?.toSet())
        // The table's stage fragments come by their routes too.
        assertEquals(true, Router.navigate("/live/live_room_stage_fragment") is LiveRoomStageFragment)
        assertEquals(true, Router.navigate("/live/live_room_stage_seven_fragment") is LiveRoomStageSevenFragment)
    }

    @Test
    fun theFlirtGiftDialogsOpenByTheirRoutesAndSend() {
        val hostId = member("Host")
        signIn("Flirter")
        val host = enterRoom(hostId)
        // Only this dialog's type and whether it is added are checked.
        val sendFlirtDialog = host.open("/live/send_flirt_gift_dialog_new", "target_id" to hostId, "live_id" to 1L, "room_id" to 2L)
        assertEquals(true, sendFlirtDialog is SendFlirtGiftDialog && sendFlirtDialog.isAdded)

        val listener = FlirtGiftListener()
        // The listener is registered only around the click, so it catches only what the flirt
        // dialog posts.
        EventBus.getDefault().register(listener)
        val flirt = host.open("/live/send_flirt_gift_dialog", "gift_id" to 7, "gift_price" to 800, "target_id" to hostId)
        flirt.requireView().findViewById<View>(R.id.right_panel).performClick()
        // Idling delivers the event and runs the dismissal, which both asserts below depend on.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(listener)
        assertEquals(listOf(EvenSendFlirtGift(7, hostId)), listener.sent)
        assertEquals(false, flirt.isAdded)
    }
}
