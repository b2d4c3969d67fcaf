package app.invite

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

/** Live job 7: the invite pop-up's polling offers a live room (live/v1/room/recommend); accepting enters it. */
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

        val popup = Robolectric.buildActivity(LiveInviteActivity::class.java, invite).setup().get()
        assertEquals("Host", popup.findViewById<TextView>(R.id.countText).text.toString())
        popup.findViewById<TextView>(R.id.actionButton).performClick()
        val room = started("com.jalralio.feature.live.api.LiveRoomActivity")
        assertEquals(opened.get("room_id").asLong, room?.getLongExtra("room_id", 0))
        assertEquals(true, popup.isFinishing)
    }
}
