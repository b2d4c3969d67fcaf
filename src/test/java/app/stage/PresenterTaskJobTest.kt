/*
 * Checks that the presenter task bar, created through its route and added to the room container,
 * shows the gold given to the host in the room. Each test signs in a viewer, enters a room opened
 * by the host, and gives the giver gold in the backend store. The giver then sends gift 3 through
 * a direct backend call. The first test sends the gift before the bar exists and expects it loaded
 * with the gift and its top giver. The second opens the bar at zero and expects it to update when
 * the gift arrives.
 */
package app.stage

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.presenter.task.ui.LivePresenterTaskMakerFragment
import com.melnetia.jalralio.R
import app.cache3.PageCache
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Live job 41: the presenter's task bar (/live/live_presenter_task, as the seven-seat stage adds it) shows the room's progress; from a fresh Application. */
@RunWith(RobolectricTestRunner::class)
class PresenterTaskJobTest : SignedInAppTestBase() {

    @Test
    fun theTaskBarShowsTheGoldGivenInTheRoomAndItsTopGiver() {
        val hostId = member("Host")
        val giver = member("Giver")
        signIn("Viewer")
        val host = enterRoom(hostId)
        // ViewModelProvider(host) returns the view model already scoped to the room's host
        // fragment, whose snapshot holds the room id.
        val roomId = ViewModelProvider(host)[LiveRoomViewModel::class.java].currentRoomSnapshot()!!.roomId
        // The giver's gold is raised in the store first, so the send_gift call has gold to spend.
        backend.store().saveMember(giver, backend.store().member(giver).apply { addProperty("gold_count", 500) })
        otherPhone(giver, "gift/v1/send_gift", """{"room_id":"$roomId","gift_id":3,"gift_count":1,"target_ids":["$hostId"]}""")

        val task = Router.navigate2("/live/live_presenter_task") as Fragment
        // Checks the route's target class before the fragment is attached.
        assertEquals(true, task is LivePresenterTaskMakerFragment)
        host.childFragmentManager.beginTransaction().add(host.requireView().id, task).commitNow()
        fun text(id: Int) = task.requireView().findViewById<TextView>(id).text.toString()
        // The bar fills asynchronously; empty text means no data has arrived yet.
        settle { text(R.id.tv_content).isNotEmpty() }
        assertEquals("100/1000", text(R.id.tv_content))
        assertEquals("Giver", text(R.id.tv_rank1_name))
    }

    @Test
    fun theOpenTaskBarMovesWithTheRoomsGifts() {
        val hostId = member("Host")
        val giver = member("Giver")
        signIn("Viewer")
        val host = enterRoom(hostId)
        val room = ViewModelProvider(host)[LiveRoomViewModel::class.java].currentRoomSnapshot()!!
        // Cleared before the bar is added, so the bar meets the room's chat room without a cached
        // page.
        GlobalContext.get().get<PageCache>().removePage(room.imRoomId!!)   // the room's chat room, as entering the room does
        val task = Router.navigate2("/live/live_presenter_task") as Fragment
        host.childFragmentManager.beginTransaction().add(host.requireView().id, task).commitNow()
        fun text() = task.requireView().findViewById<TextView>(R.id.tv_content).text.toString()
        // The bar must show the untouched start before the gift, so the later change is seen
        // happening while it is open.
        settle { text() == "0/1000" }

        backend.store().saveMember(giver, backend.store().member(giver).apply { addProperty("gold_count", 500) })
        otherPhone(giver, "gift/v1/send_gift",
            """{"room_id":"${room.roomId}","live_id":"${room.liveId}","gift_id":3,"gift_count":1,"target_ids":["$hostId"]}""")
        settle { text() == "100/1000" }
        assertEquals("100/1000", text())
    }
}
