package app.gift

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.gift.model.GiftScene
import app.gift.model.toGiftPanelMember
import app.liveroom.LiveRoomRepository
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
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
 * Live job 25: in a live room a viewer opens the gift panel for the host on its seat, picks a gift and sends it; the
 * stand-in charges the viewer's coins. The panel opens by its route as the room's GiftPanelSubscriber opens it, in a
 * fragment that holds the room's view model as the room screen does; it opens from a fresh Application (the router).
 */
@RunWith(RobolectricTestRunner::class)
class GiftPanelJobTest : SignedInAppTestBase() {

    /** The room screen's place: its store holds the room's view model, which the panel finds there. */
    class RoomHost : Fragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<LiveRoomViewModel>() as T
            })[LiveRoomViewModel::class.java]
        }
    }

    @Test
    fun aViewerSendsAGiftToTheHostOnTheSeatFromTheRoomsGiftPanel() {
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val me = signIn("Viewer")
        backend.store().member(me).let { it.addProperty("gold_count", 100); backend.store().saveMember(me, it) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val roomHost = RoomHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, roomHost).commitNow()
        val vm = ViewModelProvider(roomHost)[LiveRoomViewModel::class.java]
        // As the room screen enters: through the room view model.
        vm.enterLiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong, LiveRoomConfig2Bean())
        fun seat() = GlobalContext.get().get<LiveRoomRepository>().micFlow.value?.takeIf { it.member.id == host }
        settle { seat() != null && vm.currentRoomSnapshot() != null }

        // Tapping the host's seat: the room opens the panel for it (GiftPanelSubscriber's route and arguments).
        val seat = seat()!!
        val live = vm.currentRoomSnapshot()!!
        val panel = Router.buildRoute("route://gift/gift_panel_b")
            .addParameter("target", seat.toGiftPanelMember(true))
            .addParameter("gift_scene", GiftScene(sceneId = live.roomId.toString(), sceneType = "live_room",
                liveId = live.liveId.toString(), mode = live.mode.toString(), targetId = host))
            .build() as SendGiftPanelFragmentB
        (panel as BottomSheetDialogFragment).show(roomHost.childFragmentManager, "live_gift_panel")
        fun grid() = panel.view?.findViewById<RecyclerView>(R.id.gift_list_grid)
        settle { grid()?.adapter?.itemCount == 4 && panel.viewModel.giftMembers.value.any { it.id == host } }
        grid()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        grid()!!.layout(0, 0, 1080, grid()!!.measuredHeight)

        // The Heart (10 coins) is picked in the grid, then sent.
        grid()!!.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.gift_item_content).performClick()
        panel.binding.nameText.performClick()

        settle { backend.store().member(me).get("gold_count").asLong != 100L }
        assertEquals(90L, backend.store().member(me).get("gold_count").asLong)
    }
}
