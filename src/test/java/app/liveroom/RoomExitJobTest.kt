package app.liveroom

import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.agora.RtcEngineStandIn
import app.roomtools.openRoomScreen
import appbackend.Api
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.stage.LiveRoomGuestFragment
import com.jalralio.feature.live.room.stage.RoomVideoMicChargeDialogFragment
import com.melnetia.jalralio.R
import com.obrovan.core.permission.ui.PermissionActivity
import com.obrovan.core.uikit.component.UiKitTextHintDialog
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import storage.StorageManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Live job 6 (the back key in the room: a viewer leaves; a seated member is asked first, then leaves; with mic rewards
 * pending, LiveTabRoomTapJobTest), job 10's top bar (the host's single team button), and the words of the dialogs a
 * member meets in the room.
 */
@RunWith(RobolectricTestRunner::class)
class RoomExitJobTest : SignedInAppTestBase() {

    private fun Fragment.tagged(tag: String): Fragment? =
        childFragmentManager.findFragmentByTag(tag) ?: childFragmentManager.fragments.firstNotNullOfOrNull { it.tagged(tag) }

    private fun <T : Fragment> Fragment.find(type: Class<T>): T? =
        childFragmentManager.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else it.find(type) }

    /** Every string resource's name spelled out as words ("bannedTitle" and "banned_title": "banned title"). */
    private val namesSpelledOut = R.string::class.java.fields
        .map { Regex("([a-z0-9])([A-Z])").replace(it.name, "$1 $2").replace('_', ' ').lowercase() }.toSet()

    /** The latest dialog, once shown: the texts it shows that are a resource's name spelled out, or a shown button's blank. */
    private fun nameLikeTextsOfTheShownDialog(): List<String> {
        settle { (ShadowDialog.getLatestDialog() as? UiKitTextHintDialog)?.isShowing == true }
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> view.children.flatMap { texts(it) }.toList()
            view is Button && view.text.isBlank() -> listOf("(a button without a word)")
            view is TextView -> listOf(view.text.toString()).filter { it in namesSpelledOut }
            else -> emptyList()
        }
        return texts((ShadowDialog.getLatestDialog() as UiKitTextHintDialog).getBinding().root)
    }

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
        assertEquals(true, vm.ownSeat != null)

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

    /**
     * The denied-permission dialog (the paid video seat asks for the microphone and the camera, which the member
     * refuses), the leave question and the ban dialog (the server bans the member at its next seat request) show
     * words, never a resource's name, and no button without one.
     */
    @Test
    fun theRoomsDialogsShowWordsNotResourceNames() {
        val me = signIn("Guest")
        val hostId = member("Host")
        backend.store().saveMember(hostId, backend.store().member(hostId).apply { addProperty("video_mic_price", 50) })
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("gold_count", 100) })
        StorageManager.getPrimaryStore().putBoolean("show_join_video_mic_dialog", false)   // the seat's price not seen yet
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, hostId)
        val vm = room.mRoomViewModel
        core.CommonCore.helper.currentActivity = java.lang.ref.WeakReference(controller.get())   // the tracker follows the first test's app only
        fun videoSeat() = room.find(LiveRoomGuestFragment::class.java)?.view?.findViewById<View>(R.id.frame_layout_three)
        settle { videoSeat()?.isShown == true }

        videoSeat()!!.performClick()
        fun charge() = room.find(RoomVideoMicChargeDialogFragment::class.java)?.view
        settle { charge()?.findViewById<TextView>(app.live.stage.ViewIds.loading_state_hint)?.text?.toString() == "50" }
        charge()!!.findViewById<View>(app.live.stage.ViewIds.loading_state_footer).performClick()
        var asked: android.content.Intent? = null
        settle {
            asked = asked ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == PermissionActivity::class.java.name }
            asked != null
        }
        controller.pause()
        val permissionScreen = Robolectric.buildActivity(PermissionActivity::class.java, asked).setup()
        val request = shadowOf(permissionScreen.get()).lastRequestedPermission
        permissionScreen.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        permissionScreen.pause().stop().destroy()
        controller.resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // a denial reaches the requester 100 ms later
        assertEquals(emptyList<String>(), nameLikeTextsOfTheShownDialog())
        (ShadowDialog.getLatestDialog() as UiKitTextHintDialog).getBinding().btNegative.performClick()

        vm.applyForMic(2, "audio")
        settle { vm.ownSeat != null }
        assertEquals(true, vm.ownSeat != null)
        controller.get().onBackPressedDispatcher.onBackPressed()
        assertEquals(emptyList<String>(), nameLikeTextsOfTheShownDialog())
        (ShadowDialog.getLatestDialog() as UiKitTextHintDialog).getBinding().btNegative.performClick()

        // The stand-in has no bans: from now on it answers this member's asking for the seat's price with the ban code.
        @Suppress("UNCHECKED_CAST")
        val routes = backend.javaClass.getDeclaredField("routes").apply { isAccessible = true }.get(backend) as Map<String, Api.Handler>
        val price = routes.getValue("live/v1/mic/video_info")
        backend.route("live/v1/mic/video_info") { req ->
            if (backend.store().memberForToken(req.token()) == me) throw Api.ApiError(30001, "Banned for breaking the rules") else price.handle(req)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        Thread.sleep(1_100)   // the seat's tap listener lets one tap a second through, by the wall clock
        videoSeat()!!.performClick()
        settle { (ShadowDialog.getLatestDialog() as? UiKitTextHintDialog)?.getBinding()?.tvContent?.text?.toString() == "Banned for breaking the rules" }
        assertEquals("Banned for breaking the rules", (ShadowDialog.getLatestDialog() as UiKitTextHintDialog).getBinding().tvContent.text.toString())
        assertEquals(emptyList<String>(), nameLikeTextsOfTheShownDialog())
        controller.pause().stop().destroy()
    }
}
