package app.liveroom

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.agora.RtcEngineStandIn
import app.res.secondary.ItemViewIds
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import org.robolectric.RuntimeEnvironment
import com.melnetia.jalralio.R
import com.obrovan.core.liveroom.ui.exitialog.MicRewardsExitDialog
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Live job 6 (the back key in the room: a viewer leaves; a seated member is asked first, then leaves) and job 10's top bar (the host's single team button). */
@RunWith(RobolectricTestRunner::class)
class RoomExitJobTest : SignedInAppTestBase() {

    private fun Fragment.tagged(tag: String): Fragment? =
        childFragmentManager.findFragmentByTag(tag) ?: childFragmentManager.fragments.firstNotNullOfOrNull { it.tagged(tag) }

    /** A viewer off the seats is not asked; the server hears nothing (only a seated member's leave is sent), the RTC channel is left. */
    @Test
    fun aViewersBackLeavesTheRoomWithoutAsking() {
        signIn("Viewer")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        val channel = "room-${room.mRoomViewModel.currentRoomSnapshot()!!.roomId}"
        settle { RtcEngineStandIn.current?.channel == channel }
        assertEquals(channel, RtcEngineStandIn.current?.channel)

        controller.get().onBackPressedDispatcher.onBackPressed()
        settle { controller.get().isFinishing }
        assertEquals(true, controller.get().isFinishing)
        controller.pause().stop().destroy()
        settle { RtcEngineStandIn.current?.channel == null }
        assertEquals(null, RtcEngineStandIn.current?.channel)
    }

    @Test
    fun backInTheRoomAsksFirstAndConfirmingLeavesTheSeatAndTheRoom() {
        val me = signIn("Guest")
        val hostId = member("Host")
        otherPhone(me, "_stub/mic_rewards", """{"matchstick_seconds":1,"max_count":2,"fire_seconds":60}""")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val vm = room.mRoomViewModel
        val where = vm.currentRoomSnapshot()!!.let { """{"room_id":${it.roomId},"live_id":${it.liveId},"mode":0}""" }
        fun seated() = otherPhone(hostId, "live/v1/room/room_info", where).getAsJsonObject("data").getAsJsonArray("live_members")
            .any { it.asJsonObject.get("id").asString == me }
        // The guest taps an empty seat of the room's audio row.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        settle { (room.tagged("AudioMicFragment") as? AudioMicFragment)?.getAudioMicListItemView(1) != null }
        (room.tagged("AudioMicFragment") as AudioMicFragment).getAudioMicListItemView(1)!!.performClick()
        settle { vm.ownSeat != null }
        // Seated after the rewards panel (as the stage adds it) opened, the guest earns a matchstick (job 23); lit,
        // it leaves rewards pending.
        settle { room.tagged("EvraVoFragment")?.view != null }
        val panel = room.tagged("EvraVoFragment")!!
        fun matchstick() = panel.requireView().findViewById<View>(ItemViewIds.viewId16)
        settle { matchstick().visibility == View.VISIBLE }
        matchstick().performClick()
        settle { MicRewardsExitDialog.shouldShowExitDialog(false) }

        controller.get().onBackPressedDispatcher.onBackPressed()
        fun question() = room.childFragmentManager.findFragmentByTag("MicRewardsExitDialog") as? MicRewardsExitDialog
        settle { question()?.view != null }
        assertEquals(false, controller.get().isFinishing)
        question()!!.requireView().findViewById<View>(R.id.micRewardsExitLeave).performClick()   // leave
        settle { !seated() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(false, true), listOf(seated(), controller.get().isFinishing))
    }

    @Test
    fun aSeatedViewersBackAsksAndConfirmingLeavesTheSeatAndTheRoom() {
        val me = signIn("Guest")
        val hostId = member("Host")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val vm = room.mRoomViewModel
        val where = vm.currentRoomSnapshot()!!.let { """{"room_id":${it.roomId},"live_id":${it.liveId},"mode":0}""" }
        fun seated() = otherPhone(hostId, "live/v1/room/room_info", where).getAsJsonObject("data").getAsJsonArray("live_members")
            .any { it.asJsonObject.get("id").asString == me }
        vm.applyForMic(2, "audio")
        settle { vm.ownSeat != null }

        controller.get().onBackPressedDispatcher.onBackPressed()
        fun question() = ShadowDialog.getLatestDialog() as? UiKitTextHintDialog
        settle { question()?.isShowing == true }
        assertEquals(listOf(true, false), listOf(seated(), controller.get().isFinishing))   // nothing left yet
        assertEquals("Leave the mic and the room?", question()!!.getBinding().tvTitle.text.toString())
        question()!!.getBinding().btPositive.performClick()
        settle { !seated() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf(false, true), listOf(seated(), controller.get().isFinishing))
        controller.pause().stop().destroy()
    }

    @Test
    fun theTopBarOffersTheHostsSingleTeamToAViewerNotFollowingTheHost() {
        signIn("Viewer")
        val (_, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        // The top bar adds the button as the room opens, before the room's presenter is known.
        fun label() = room.tagged("live_single_team_btn")?.view?.findViewById<TextView>(R.id.btn_single_team)
        settle { label()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, label()?.visibility)
    }
}
