package app.invite

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.invite.LiveInviteActivity
import com.melnetia.jalralio.R
import live.invite.LiveInviteManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Live job 7: the invite pop-up offers a live room (polled from live/v1/room/recommend, or pushed to come on a mic); accepting enters it. */
@RunWith(RobolectricTestRunner::class)
class LiveInvitePopupJobTest : SignedInAppTestBase() {

    private fun started(className: String): Intent? =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == className }

    @Test
    fun aLiveRoomIsOfferedAndAcceptingEntersIt() {
        signIn("Viewer")
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup()
        // the polling starts as leaving a room starts it (LiveRoomActivity.finish); its first check comes a minute later
        LiveInviteManager.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        var invite: Intent? = null
        settle { invite = invite ?: started(LiveInviteActivity::class.java.name); invite != null }
        LiveInviteManager.stop()

        val screen = Robolectric.buildActivity(LiveInviteActivity::class.java, invite).setup()
        val popup = screen.get()
        assertEquals("Host", popup.findViewById<TextView>(R.id.countText).text.toString())
        popup.findViewById<TextView>(R.id.actionButton).performClick()
        val room = started("com.jalralio.feature.live.api.LiveRoomActivity")
        assertEquals(opened.get("room_id").asLong, room?.getLongExtra("room_id", 0))
        assertEquals(true, popup.isFinishing)
        screen.destroy()   // the app's activity stack outlives the test
    }

    @Test
    fun anInviteToAMicPushedToTheMemberSeatsItOnAccepting() {
        val me = signIn("Viewer")
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val where = """"room_id":${opened.get("room_id")},"live_id":${opened.get("live_id")},"mode":0"""
        Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        otherPhone(host, "_stub/invite_mic", """{$where,"member_id":"$me","mic_id":2}""")
        var invite: Intent? = null
        settle { invite = invite ?: started(LiveInviteActivity::class.java.name); invite != null }

        val screen = Robolectric.buildActivity(LiveInviteActivity::class.java, invite).setup()
        screen.get().findViewById<TextView>(R.id.actionButton).performClick()
        fun mySeat() = otherPhone(host, "live/v1/room/room_info", "{$where}").getAsJsonObject("data").getAsJsonArray("live_members")
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == me }?.get("mic_id")?.asInt
        settle { mySeat() == 2 && screen.get().isFinishing }
        assertEquals(2, mySeat())
        assertEquals(true, screen.get().isFinishing)
        screen.destroy()
    }
}
