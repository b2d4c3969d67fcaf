package app.singleteam

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.ConfigManager
import app.config3.AppRuntime
import app.member.info.MemberInfoManager
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.melnetia.jalralio.R
import com.melnetia.jalralio.h5.javascript.JalralioJavascriptInterface
import com.obrovan.live_single_team.ui.LiveSingleTeamFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Live job 40: a member who joins the host's single team on its H5 page sees the join effect on the team page. */
@RunWith(RobolectricTestRunner::class)
class SingleTeamJoinEffectJobTest : SignedInAppTestBase() {

    @Test
    fun theJoinEffectShowsTheJoiningMembersNameAndClearsWhenItEnds() {
        backend.store().patchSettings(JsonParser.parseString(
            """{"modules": {"all": {"singles_config": {"join_singles_pop": {"backgroud": "https://cdn.app.example/single_team/join.png", "animation_time": 0.5, "display_time": 2}}}}}""").asJsonObject)
        val hostId = member("Host")
        signIn("Viewer")
        AppRuntime.store.updateSetting()
        // The team page reads the join effect's settings once: wait for the reloaded ones before the room opens.
        settle { ConfigManager.getSingleTeamConfig().join_singles_pop != null }
        MemberInfoManager.fetchCurrentMember { _, _, _ -> }
        val (room, vm, roomId) = enterHostsRoom(hostId)
        settle { vm.currentRoomFlow.value != null && MemberInfoManager.getCurrentMember()?.nickname == "Viewer" }
        assertEquals(true, vm.currentRoomFlow.value != null && MemberInfoManager.getCurrentMember()?.nickname == "Viewer")
        val team = Router.navigate2("/live/live_single_team") as LiveSingleTeamFragment
        room.childFragmentManager.beginTransaction().add(room.requireView().id, team).commitNow()

        // The team's H5 page tells the app that the member joined in this room.
        JalralioJavascriptInterface().notifyTeamUpdate(
            """{"type":"join","level":1,"bg_id":2,"join_num":7,"origin_data":{"room_id":$roomId}}""")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val effect = team.requireView().findViewById<ViewGroup>(R.id.joinEffect).getChildAt(0)
        assertEquals("Viewer", effect.findViewById<TextView>(R.id.titleText).text.toString())
        assertEquals(View.VISIBLE, effect.visibility)

        // Shown for its display time, then faded out and hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.INVISIBLE, effect.visibility)
    }
}
