package app.singleteam

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.liveroom.RoomDialogsJobsTest.RoomHost
import app.liveroom.ui.LiveRoomViewModel
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.room.top.LiveRoomTopFragment
import com.melnetia.jalralio.R
import com.melnetia.jalralio.h5.javascript.JalralioJavascriptInterface
import com.obrovan.core.uikit.selector.ui.CameraActivity
import com.obrovan.live_single_team.ui.LiveSingleTeamFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import roommodel.LiveRoomConfig2Bean
import java.io.File

/** Live job 40: the host's single team, from the room's top bar (LiveSingleTeamModule's routes), on a fresh Application. */
@RunWith(RobolectricTestRunner::class)
class SingleTeamJobTest : SignedInAppTestBase() {

    @Test
    fun aViewerJoinsTheHostsSingleTeamFromTheTopBarAndSetsItsAvatar() {
        val hostId = member("Host")
        val me = signIn("Viewer")
        val (room, vm, roomId) = enterHostsRoom(hostId)
        settle { vm.selfUser.id == hostId }
        val top = LiveRoomTopFragment.newInstance(0)
        val team = Router.navigate2("/live/live_single_team") as LiveSingleTeamFragment
        room.childFragmentManager.beginTransaction().add(room.requireView().id, top, "top").add(room.requireView().id, team).commitNow()

        // The top bar adds the team's button; a viewer who does not follow the host sees its join text.
        val button = { top.childFragmentManager.findFragmentByTag("live_single_team_btn")?.view?.findViewById<TextView>(R.id.btn_single_team) }
        settle { button()?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, button()?.visibility)
        button()!!.performClick()
        // The tap follows the host, the team's entry.
        val relation = { otherPhone(me, "relation/v1/relation", """{"target_id":"$hostId"}""").getAsJsonObject("data").get("relation_type").asString }
        settle { relation() == "follow" }
        assertEquals("follow", relation())
        // Following, the viewer is no longer offered the join: the button goes.
        settle { button()?.visibility != View.VISIBLE }
        assertEquals(View.GONE, button()?.visibility)

        // The team's H5 page asks for a new avatar: the avatar dialog opens, the album's pick is uploaded.
        JalralioJavascriptInterface().uploadTeamAvatar("""{"room_id":$roomId}""")
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.valueText).performClick()
        val picked = File.createTempFile("team", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        team.onActivityResult(999, Activity.RESULT_OK, Intent().putStringArrayListExtra("request_pick_result", arrayListOf(picked.path)))
        settle { backend.store().member(me).has("single_party_avatar") }
        assertTrue(backend.store().member(me).has("single_party_avatar"))

        // The camera choice, with the camera allowed, opens the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        JalralioJavascriptInterface().uploadTeamAvatar("""{"room_id":$roomId}""")
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.nameText).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val camera = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == CameraActivity::class.java.name }
        assertTrue(camera != null)
    }
}

/** The host opens a room and the signed-in member enters it, hosted as the room screen hosts it: (host, room view model, room id). */
internal fun SignedInAppTestBase.enterHostsRoom(hostId: String): Triple<RoomHost, LiveRoomViewModel, Long> {
    val opened = otherPhone(hostId, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
    val roomId = opened.get("room_id").asLong
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
        it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
    }.setup().get()
    val room = RoomHost()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, room).commitNow()
    val vm = ViewModelProvider(room, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<LiveRoomViewModel>() as T
    })[LiveRoomViewModel::class.java]
    vm.enterLiveRoom(0, opened.get("live_id").asLong, roomId, LiveRoomConfig2Bean())
    return Triple(room, vm, roomId)
}
