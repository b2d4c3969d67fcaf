/*
 * Runs a lucky gift from start to finish on a room built from plain fragments. One host fragment
 * holds the room scope for the floating screen and the side banner. A second host fragment owns
 * the LiveRoomViewModel, which enters the room the host opened. Once the host's seat and the room
 * snapshot are both in, gift panel B is opened by route and aimed at that seat. The grid item at
 * position 5 is clicked, and the send follows. The test then checks the floating screen's text,
 * the viewer's balance and the banner's first row, in that order.
 */
package app.gift

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.gift.model.GiftScene
import app.gift.model.toGiftPanelMember
import app.liveroom.LiveRoomRepository
import app.liveroom.RoomDialogsJobsTest
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jalralio.feature.live.room.caltedex.LiveRoomFloatScreenFragment
import com.melnetia.jalralio.R
import com.obrovan.gift_panel.giftpanel.ui.SendGiftPanelFragmentB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import roommodel.LiveRoomConfig2Bean

/**
 * Live jobs 25, 17 and 30: in a room a viewer sends the host a lucky gift (the Clover, 20 coins) from the gift panel; the
 * stand-in charges it and draws its win (its first lucky order wins x2), the win is credited, the room's floating
 * screen shows it, and the room's side banner shows the gift with the win's number.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyGiftJobTest : SignedInAppTestBase() {

    @Test
    fun aViewersLuckyGiftWinsAndFloatsOverTheRoom() {
        val host = member("Host")
        // The host opens the room before the viewer signs in, and its live_id and room_id feed
        // enterLiveRoom below.
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val me = signIn("Viewer")
        // The viewer starts with 100 coins in the backend store, which is the base for the 120
        // checked later.
        backend.store().member(me).let { it.addProperty("gold_count", 100); backend.store().saveMember(me, it) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val room = RoomDialogsJobsTest.RoomHost()   // the room screen's scope, which the floating screen finds
        // This is a second host fragment: LiveRoomViewModel is scoped to it, and the gift panel is
        // shown from its child fragment manager.
        val roomHost = GiftPanelJobTest.RoomHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, room).add(roomHost, "room").commitNow()
        val floating = LiveRoomFloatScreenFragment()
        val banners = Router.navigate("/live/side_effects") as Fragment
        // Both fragments are added inside the room fragment's own view, so they sit under the room
        // fragment rather than the activity.
        room.childFragmentManager.beginTransaction().add(room.requireView().id, floating).add(room.requireView().id, banners).commitNow()
        val vm = ViewModelProvider(roomHost)[LiveRoomViewModel::class.java]
        vm.enterLiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong, LiveRoomConfig2Bean())
        // This returns non-null only once the repository's mic flow holds the host's seat, and
        // that seat becomes the panel's target.
        fun seat() = GlobalContext.get().get<LiveRoomRepository>().micFlow.value?.takeIf { it.member.id == host }
        settle { seat() != null && vm.currentRoomSnapshot() != null }

        val live = vm.currentRoomSnapshot()!!
        // The scene is built from the snapshot the view model holds after entering, so it names
        // the same room, live and mode the server opened.
        val panel = Router.buildRoute("route://gift/gift_panel_b")
            .addParameter("target", seat()!!.toGiftPanelMember(true))
            .addParameter("gift_scene", GiftScene(sceneId = live.roomId.toString(), sceneType = "live_room",
                liveId = live.liveId.toString(), mode = live.mode.toString(), targetId = host))
            .build() as SendGiftPanelFragmentB
        (panel as BottomSheetDialogFragment).show(roomHost.childFragmentManager, "live_gift_panel")
        fun grid() = panel.view?.findViewById<RecyclerView>(R.id.gift_list_grid)
        // The panel is ready to send once it shows seven catalogue items and lists the host among
        // its members.
        settle { grid()?.adapter?.itemCount == 7 && panel.viewModel.giftMembers.value.any { it.id == host } }
        // RecyclerView creates view holders only after measure and layout, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        grid()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid()!!.layout(0, 0, 1080, grid()!!.measuredHeight)
        // The Clover, the catalogue's lucky gift, is picked and sent.
        grid()!!.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.gift_item_content).performClick()
        panel.binding.nameText.performClick()

        fun content() = floating.view?.findViewById<TextView>(R.id.content_view)?.text?.toString()
        settle { content() == "Viewer won 40 coins with the Clover" }
        assertEquals("Viewer won 40 coins with the Clover", content())
        // The viewer had 100 coins, paid 20 for the Clover and won 40 at x2, which leaves 120.
        assertEquals(120L, backend.store().member(me).get("gold_count").asLong)
        // The room's side banner: "Viewer, sent to Host x1", with the win's number.
        fun banner() = banners.requireView().findViewById<RecyclerView>(R.id.recycler_view).run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, 1080, measuredHeight)
            // This stays null until the first row is laid out, and each settle retry measures and
            // lays out again.
            findViewHolderForAdapterPosition(0)?.itemView
        }
        settle { banner() != null }
        val texts = listOf(R.id.title_text, R.id.value_text, R.id.subtitle_text).map { banner()!!.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("Viewer", "Sent to Host", "x1"), texts)
        // The visible win number ties this banner row to the lucky draw.
        assertEquals(View.VISIBLE, banner()!!.findViewById<View>(R.id.lucky_gold_number_view).visibility)
    }
}
