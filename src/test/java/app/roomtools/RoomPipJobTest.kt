package app.roomtools

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import app.live.pip.LiveRoomPipUtils
import app.member.info.MemberInfoManager
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.live.api.LiveRoomPipActivity
import com.jalralio.feature.live.room.LiveRoomFragment
import com.obrovan.data.live.bean.EnterRoomExt
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** The whole room screen, as LiveRoomActivity.startRoom opens it, on the room [hostId] opened, with the
 * signed-in member loaded (as the home screen loads it), entered with [ext] once [before] has had the room opened;
 * its room fragment once entered and listening to the room. */
internal fun <A : Activity> SignedInAppTestBase.openRoomScreen(screen: Class<A>, hostId: String, ext: EnterRoomExt? = null,
    before: (opened: JsonObject) -> Unit = {}): Pair<ActivityController<A>, LiveRoomFragment> {
    MemberInfoManager.fetchCurrentMember { _, _, _ -> }
    settle { MemberInfoManager.getCurrentMember() != null }
    val opened = otherPhone(hostId, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
    before(opened)
    val intent = Intent(RuntimeEnvironment.getApplication(), screen)
        .putExtra("room_id", opened.get("room_id").asLong).putExtra("live_id", opened.get("live_id").asLong).putExtra("mode", 0)
        .putExtra("room_ext", ext)
    val controller = Robolectric.buildActivity(screen, intent).setup()
    val room = (controller.get() as androidx.fragment.app.FragmentActivity).supportFragmentManager
        .findFragmentByTag("LiveRoomFragment") as LiveRoomFragment
    // Entered once the room's flows start (LiveRoomViewModel.startRoom, after the join and the chat room's listener):
    // what the server tells the room from then on reaches the screen (the room alone is known before the join).
    settle { room.mRoomViewModel.roomFlow.value != null }
    assertEquals(true, room.mRoomViewModel.roomFlow.value != null)
    return controller to room
}

/** Live job 5: the room shrinks to picture-in-picture (the server hears it, chats ask whether it is) and comes back. */
@RunWith(RobolectricTestRunner::class)
class RoomPipJobTest : SignedInAppTestBase() {

    @Test
    fun theRoomShrinksToPictureInPictureAndReturns() {
        val me = signIn("Viewer")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val (controller, room) = openRoomScreen(LiveRoomPipActivity::class.java, member("Host"))
        val activity = controller.get()
        val roomId = room.mRoomViewModel.currentRoomSnapshot()!!.roomId
        fun inSmallWindow() = URL(backend.baseUrl() + "_stub/small_window?room_id=$roomId").readText().contains(me)
        fun shown() = room.childFragmentManager.fragments.map { it.javaClass.simpleName }
        settle { "LiveRoomStageFragment" in shown() }

        // As the exit dialog does when a floating window is allowed; the system then tells the screen.
        LiveRoomPipUtils.enterPip(activity)
        assertEquals(true, activity.isInPictureInPictureMode)
        activity.onPictureInPictureModeChanged(true, Configuration())
        settle { inSmallWindow() && "RoomVideoPipFrameFragment" in shown() }
        assertEquals(true, inSmallWindow())
        assertEquals(listOf(true, false), listOf("RoomVideoPipFrameFragment" in shown(), "LiveRoomStageFragment" in shown()))
        assertEquals(true, Router.buildRoute("/live/is_live_room_pip").build())

        // Back to the full screen: the stage returns.
        activity.onPictureInPictureModeChanged(false, Configuration())
        settle { !inSmallWindow() && "LiveRoomStageFragment" in shown() }
        assertEquals(listOf(false, true), listOf("RoomVideoPipFrameFragment" in shown(), "LiveRoomStageFragment" in shown()))
        assertEquals(false, inSmallWindow())
        assertEquals(false, Router.buildRoute("/live/is_live_room_pip").build())
        controller.destroy()
    }
}
