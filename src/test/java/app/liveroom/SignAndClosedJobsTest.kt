/*
 * Drives two live-room flows on Robolectric against the signed-in test backend. The sign-in test
 * turns on the sign tab in the backend settings and signs in. It waits for the home view model to
 * store the entrance flag, then mounts the live list and opens the sign dialog from its entrance.
 * It checks the day count, the seven day cells, the gold credited and the button's state. The
 * closed-room test has another phone open a room and joins it through LiveRoomRepository. It
 * starts the room in a view model bound to a host fragment, then checks the closed screen found by
 * route, its close event and its leave button. Both tests mount fragments on activity().
 */
package app.liveroom

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.live.model2.RoomState
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import android.view.View
import app.friend.viewmodel.HomeViewModel
import com.google.gson.JsonParser
import com.jalralio.feature.live.roomlist.LiveRoomPersonListFragment
import storage.StorageManager
import app.seatrow.AudioSeatRowJobTest.RowHost
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.LiveRoomFragment
import com.jalralio.feature.live.room.ui.LiveTabSingleDialogFragment
import com.melnetia.jalralio.R
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.event.EventFamilyRoomClose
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

/** Live jobs 16 (the daily sign-in, from the live tab's entrance) and 6 (the room closed), by the routes of LiveRoomModule; from a fresh Application. */
@RunWith(RobolectricTestRunner::class)
class SignAndClosedJobsTest : SignedInAppTestBase() {

    private fun activity(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).also {
        // The Material theme is set on the built but not yet created activity, so it is in place
        // before onCreate and before every fragment view inflated into it later.
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    @Test
    fun theLiveTabsSignInSignsTodayAndShowsTheDaySigned() {
        // With sign_tab on in the stored settings, the flag read on the next lines is expected to
        // turn true.
        backend.store().patchSettings(JsonParser.parseString("""{"modules":{"tab_display":{"sign_tab":true}}}""").asJsonObject)
        val me = signIn("Signer")
        // Resolving HomeViewModel from Koin creates it. The next line waits until the primary
        // store holds key_show_sign_entrance as true, before the list fragment reads it.
        GlobalContext.get().get<HomeViewModel>()
        settle { StorageManager.getPrimaryStore().getBoolean("key_show_sign_entrance", false) }
        val list = LiveRoomPersonListFragment()
        // commitNow adds the fragment at once, so requireView on the next line already has its
        // view.
        activity().supportFragmentManager.beginTransaction().add(android.R.id.content, list).commitNow()
        val entrance = list.requireView().findViewById<View>(R.id.icon_view)
        assertEquals(View.VISIBLE, entrance.visibility)
        entrance.performClick()
        // A lambda, not a value: the dialog is added after the click, so each call looks the tag
        // up again.
        val shown = { list.childFragmentManager.findFragmentByTag("LiveSignDialogFragment") as? DialogFragment }
        settle { shown()?.view != null }
        val dialog = shown()!!
        assertEquals(true, dialog is LiveTabSingleDialogFragment)
        // Read anew on every call, because the days text changes only once the backend has
        // answered.
        val days = { dialog.view?.findViewById<TextView>(R.id.day_sign_days)?.text?.toString() }
        settle { days() == "Signed in 0 days" }
        assertEquals(7, dialog.requireView().findViewById<RecyclerView>(R.id.day_sign_list).adapter?.itemCount)

        val button = dialog.requireView().findViewById<TextView>(R.id.day_sign_button)
        // Text and enabled state are paired so one assert checks both.
        assertEquals("Sign in" to true, button.text.toString() to button.isEnabled)
        button.performClick()
        settle { days() == "Signed in 1 days" }
        assertEquals("Signed in 1 days", days())
        // One sign-in left 10 gold on the signed-in member's record in the backend store.
        assertEquals(10L, backend.store().member(me).get("gold_count").asLong)
        // Signed today, the button says so and signs no more.
        assertEquals("Signed" to false, button.text.toString() to button.isEnabled)
    }

    class CloseListener {
        val closed = mutableListOf<EventFamilyRoomClose>()
        @Subscribe fun on(event: EventFamilyRoomClose) { closed += event }
    }

    @Test
    fun theClosedScreenShowsTheHostAndItsButtonLeaves() {
        val hostId = member("Host")
        signIn("Viewer")
        // The host's own phone opens a mode 0 room; its data carries the live_id and room_id used
        // below.
        val opened = otherPhone(hostId, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        // joinRoom is a suspend call, so runBlocking waits for its answer.
        val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        // Any state other than living fails the test and names the state it got.
        val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
        val activity = activity()
        val host = RowHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The factory hands back Koin's LiveRoomViewModel, but the provider keeps it in the host
        // fragment's store, so viewModelScope lives as long as that fragment.
        val vm = ViewModelProvider(host, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<LiveRoomViewModel>() as T
        })[LiveRoomViewModel::class.java]
        // Started with the living room's RTC channel and IM room ids. The snapshot turns non-null
        // once the room is running.
        vm.startRoom(vm.viewModelScope, living.rtcChannelId, living.imRoomId)
        settle { vm.currentRoomSnapshot() != null }

        val listener = CloseListener()
        // Registered before the closed screen is added, so an event posted while it is created is
        // caught. It is unregistered right after idling, so later events are not counted.
        EventBus.getDefault().register(listener)
        val closed = Router.navigate2("/live/live_room_closed_fragment", "roomId" to "${room.roomId}", "mode" to 0) as Fragment
        host.childFragmentManager.beginTransaction().add(host.requireView().id, closed).commitNow()
        // Runs the main-looper work that the closed screen posted while starting.
        shadowOf(Looper.getMainLooper()).idle()
        EventBus.getDefault().unregister(listener)
        assertEquals("Host", closed.requireView().findViewById<TextView>(R.id.textTwo).text.toString())
        // Exactly one close event, carrying the room id as a string and mode 0.
        assertEquals(listOf(EventFamilyRoomClose("${room.roomId}", 0)), listener.closed)
        closed.requireView().findViewById<android.view.View>(R.id.imageThree).performClick()
        // The leave button finishes the whole activity, not only the fragment.
        assertEquals(true, activity.isFinishing)
        assertEquals(true, Router.navigate("/live/live_room_fragment") is LiveRoomFragment)
    }
}
