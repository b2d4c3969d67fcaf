package app.gift

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.gift.model.GiftScene
import app.gift.model.toGiftPanelMember
import app.liveroom.LiveRoomRepository
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnetia.jalralio.R
import com.obrovan.gift_panel.giftpanel.ui.GiftBagFragment
import com.obrovan.gift_panel.giftpanel.ui.SendGiftPanelFragmentB
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import roommodel.LiveRoomConfig2Bean

/**
 * Live jobs 25 and 26: in a live room a viewer opens the gift panel for the host on its seat, picks a gift and sends it; the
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

    /** A viewer (given [fields]) enters the room of a host and taps the host's seat: the room opens the gift panel for it. */
    private fun openPanelForHost(host: String, fields: JsonObject): SendGiftPanelFragmentB {
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val me = signIn("Viewer")
        backend.store().member(me).let { m -> fields.entrySet().forEach { m.add(it.key, it.value) }; backend.store().saveMember(me, m) }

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
        return panel
    }

    /** The panel's gift grid, laid out once it lists the catalogue's six gifts and the host is a receiver. */
    private fun giftGrid(panel: SendGiftPanelFragmentB, host: String): RecyclerView {
        fun grid() = panel.view?.findViewById<RecyclerView>(R.id.gift_list_grid)
        settle { grid()?.adapter?.itemCount == 7 && panel.viewModel.giftMembers.value.any { it.id == host } }
        return grid()!!.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
            layout(0, 0, 1080, measuredHeight)
        }
    }

    @Test
    fun aViewerSendsAGiftToTheHostOnTheSeatFromTheRoomsGiftPanel() {
        val host = member("Host")
        val panel = openPanelForHost(host, JsonObject().apply { addProperty("gold_count", 100) })
        val me = AccountManager.uid
        // The Heart (10 coins) is picked in the grid, then sent.
        giftGrid(panel, host).findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.gift_item_content).performClick()
        panel.binding.nameText.performClick()

        settle { backend.store().member(me).get("gold_count").asLong != 100L }
        assertEquals(90L, backend.store().member(me).get("gold_count").asLong)
    }

    /** Live job 38: the room panel's red packet gift opens the red packet sheet, which sends a packet to the room. */
    @Test
    fun aViewerSendsARedPacketFromTheRoomsGiftPanel() {
        val host = member("Host")
        val panel = openPanelForHost(host, JsonObject().apply { addProperty("gold_count", 1000) })
        val me = AccountManager.uid
        giftGrid(panel, host).findViewHolderForAdapterPosition(6)!!.itemView.findViewById<View>(R.id.gift_item_content).performClick()
        fun sheet() = panel.childFragmentManager.fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag("GrabRedPacketSendDialog") }?.view
        settle { sheet()?.findViewById<RecyclerView>(R.id.redPacketRecycler)?.adapter?.itemCount == 3 }
        sheet()!!.findViewById<View>(R.id.btnSend).performClick()

        settle { backend.store().member(me).get("gold_count").asLong != 1000L }
        assertEquals(900L, backend.store().member(me).get("gold_count").asLong)
    }

    /** Live job 26: the panel's bag lists the viewer's props; tapping one gives it to the host, and the bag keeps the rest. */
    @Test
    fun aViewerGivesAPropFromTheBagToTheHost() {
        val host = member("Host")
        val prop = JsonParser.parseString("""{"prop_id": "p1", "name": "Ring", "icon": "", "count": 2, "expired_at": 4102444800}""")
        val panel = openPanelForHost(host, JsonObject().apply { add("props", JsonArray().apply { add(prop) }) })
        val me = AccountManager.uid
        settle { panel.isAdded && panel.viewModel.giftMembers.value.any { it.id == host } && panel.viewModel.giftBagState.value.getGiftBags().isNotEmpty() }

        panel.binding.contentLayout.performClick()
        fun bag() = panel.childFragmentManager.findFragmentByTag(GiftBagFragment::class.java.simpleName)?.view
            ?.findViewById<RecyclerView>(R.id.gift_bag_grid)
        settle { bag()?.adapter?.itemCount == 1 }
        bag()!!.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        bag()!!.layout(0, 0, 1080, bag()!!.measuredHeight)
        bag()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        fun left() = backend.store().member(me).getAsJsonArray("props")[0].asJsonObject.get("count").asInt
        // The bag reloads: one Ring left, so its count badge goes.
        fun badge() = bag()!!.run { layout(0, 0, 1080, measuredHeight); findViewHolderForAdapterPosition(0) }
            ?.itemView?.findViewById<View>(R.id.gift_bag_item_count)
        settle { left() == 1 && badge()?.visibility == View.GONE }
        assertEquals(1, left())
        assertEquals(View.GONE, badge()!!.visibility)
    }

    /** Live job 26: the Ring is a relation gift: tapping it shows the relation kinds over it, and the kind picked goes with it. */
    @Test
    fun aViewerSendsARelationGiftOfThePickedKind() {
        val host = member("Host")
        val panel = openPanelForHost(host, JsonObject().apply { addProperty("gold_count", 100) })
        val me = AccountManager.uid
        giftGrid(panel, host).findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.gift_item_content).performClick()

        val kinds = panel.childFragmentManager.findFragmentByTag("RelationGiftPopFragment")!!.requireView()
            .findViewById<RecyclerView>(R.id.relation_gift_pop_list)
        settle { kinds.adapter?.itemCount == 2 }
        kinds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        kinds.layout(0, 0, 1080, kinds.measuredHeight)
        val guard = kinds.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.gift_relation_name)
        assertEquals("Guard", guard.text.toString())
        guard.performClick()
        panel.binding.nameText.performClick()

        settle { backend.store().member(me).get("gold_count").asLong != 100L }
        assertEquals(50L, backend.store().member(me).get("gold_count").asLong)
    }
}
