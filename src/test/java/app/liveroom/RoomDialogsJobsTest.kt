/*
 * Drives three guest-seat dialogs and the members view model against the test base's backend. Each
 * test signs a member in and seeds or opens rooms through the backend's store and otherPhone
 * calls. It then shows a dialog on a bare FragmentActivity or calls a Koin-resolved view model.
 * Results are checked where the backend or the view model keeps them: coins in the stored member
 * record, the members flow, or the stream list's seat, each after settle has polled until the
 * expected state appears.
 */
package app.liveroom

import android.Manifest
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.live.model2.RoomState
import app.liveroom.ui.LiveRoomViewModel
import com.jalralio.feature.live.room.stage.RoomVideoMicChargeDialogFragment
import com.obrovan.core.common.bean.ExtBean
import com.obrovan.core.liveroom.ui.BaseLiveContainerFragment
import com.obrovan.data.live.bean.EnterRoomExt
import com.obrovan.data.live.bean.LiveRoom
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.live.stage.MembersListViewModel
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.stage.SendFlirtGiftDialog
import com.melnetia.jalralio.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The dialogs the room's guest seat opens, on a plain activity, against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class RoomDialogsJobsTest : SignedInAppTestBase() {

    /**
     * Reads the member's stored coin count; a record without gold_count reads 0 instead of failing
     * on the missing field.
     */
    private fun gold(memberId: String): Long =
        backend.store().member(memberId).let { if (it.has("gold_count")) it.get("gold_count").asLong else 0L }

    /**
     * The theme is set on the activity before setup, so views inflated on it later get a
     * MaterialComponents theme.
     */
    private fun screen(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()

    @Test
    fun theFlirtGiftIsPaidFromTheSendersCoinsAndTheDialogCloses() {
        val me = signIn("Flirter")
        val guest = member("Guest")
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("gold_count", 1000) })
        val activity = screen()

        SendFlirtGiftDialog.show(guest, 1L, 2L, null, activity.supportFragmentManager)
        // Runs the pending fragment transaction so the dialog is added, and its view exists,
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SendFlirtGiftDialog>().single()
        dialog.requireView().findViewById<View>(R.id.send_ligar_gift_clayout).performClick()

        settle { !dialog.isAdded }
        // Seeded with 1000 coins, the sender keeps 200, so sending the gift took 800 from its own
        // stored record.
        assertEquals(200L, gold(me))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun theMicUsersTabListsOnlyTheMembersOnMics() {
        signIn("Viewer")
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val roomId = opened.get("room_id").asLong
        val liveId = opened.get("live_id").asLong
        // The Listener only joins and takes no mic, so it is the member the tab must leave out.
        otherPhone(member("Listener"), "live/v1/room/join_room", """{"room_id":$roomId,"live_id":$liveId}""")

        val vm = GlobalContext.get().get<MembersListViewModel>()
        vm.fetchMembers(roomId, liveId, 0, 1)
        // first() returns the flow's current value; settle repeats the read until it is no longer
        // null.
        settle { runBlocking { vm.members.first() } != null }
        assertEquals(listOf(host), runBlocking { vm.members.first() }!!.map { it.id })
    }

    /** A room container whose store holds the room's view model, as the room screen's does. */
    class RoomHost : BaseLiveContainerFragment() {
        /**
         * Returns an empty frame with a generated id; the dialogs under test are added to this
         * fragment's child manager, not into this view.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    @Test
    fun theChargeDialogsConfirmTakesTheVideoSeat() {
        val me = signIn("Guest")
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val room = LiveRoom(0, opened.get("live_id").asLong, opened.get("room_id").asLong)
        val joined = runBlocking { GlobalContext.get().get<LiveRoomRepository>().joinRoom(room, EnterRoomExt(), ExtBean()) }
        // Joining must leave the room in the living state; any other state fails here, with that
        // state named in the message.
        val living = (joined.roomState as? RoomState.RoomStateLiving ?: throw AssertionError("joining gave ${joined.roomState}")).liveRoom
        val host = RoomHost()
        screen().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The host fragment is the store owner and the factory hands back Koin's instance, so that
        // view model is kept in the host's store; commitNow above has already added the host.
        val vm = ViewModelProvider(host, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<LiveRoomViewModel>() as T
        })[LiveRoomViewModel::class.java]
        vm.startRoom(vm.viewModelScope, living.rtcChannelId, living.imRoomId)
        settle { vm.currentRoomSnapshot() != null }
        // Granted before the dialog is shown, so confirming does not first lead to the permission
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)

        RoomVideoMicChargeDialogFragment.showDialog(room.roomId, room.liveId, 0, 3, host.childFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<RoomVideoMicChargeDialogFragment>().single()
        // The footer confirms the seat; the 3 passed to showDialog is the mic id the seat must
        // then carry.
        dialog.requireView().findViewById<View>(R.id.loading_state_footer).performClick()

        fun seat() = runBlocking { vm.roomRepo.observeStreamList().first() }.firstOrNull { it.member.id == me }?.mic
        settle { seat() != null }
        assertEquals(3 to "video", seat()?.let { it.micId to it.micType })
    }
}
