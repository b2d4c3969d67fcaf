/*
 * Checks the wealth-level progress screen for a member who starts with a wealth_score of 2500. The
 * member is made in the backend store and signed in, and the progress fragment is resolved by
 * route and mounted on a bare activity. The test reads the bar and its description, then feeds in
 * a level message through the IM service and expects the bar to move. It ends by resolving the
 * bubble and effect routes.
 */
package app.liveroom

import android.os.Bundle
import android.os.Looper
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.live.level.RoomWealthLevelBubbleFragment
import com.jalralio.feature.live.level.RoomWealthLevelEffectFragment
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import java.lang.reflect.Proxy
import app.message.attachment.TextAttachment
import java.time.Duration

/** Live job 31, the wealth level: its progress (LiveFensaRiaModule, as the gift panel adds it) shows the member's level. */
@RunWith(RobolectricTestRunner::class)
class WealthLevelJobTest : SignedInAppTestBase() {

    @Test
    fun theWealthProgressShowsTheMembersLevel() {
        // The member is created with a known wealth_score, and signIn takes its id, so the screen
        // reads this member's level.
        val id = backend.store().createMember(JsonObject().apply {
            addProperty("nickname", "Spender")
            addProperty("wealth_score", 2500)
        })
        signIn("Spender", id)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val progress = Router.navigate("/live/wealth_level_progress_fragment") as Fragment
        // Arguments are set before the commit, so the fragment has them when it is created; room
        // and live ids of 0 name no room.
        progress.arguments = Bundle().apply {
            putLong("roomId", 0L)
            putLong("liveId", 0L)
            putInt("mode", 0)
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, progress).commitNow()
        val bar = progress.requireView().findViewById<ProgressBar>(R.id.fensa_ria_progress)
        settle { bar.progress == 50 }
        assertEquals(50, bar.progress)
        // Lets a second of main-looper time pass, so delayed work on the description has run
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("Lv.2 500 to Lv.3", progress.requireView().findViewById<TextView>(R.id.fensa_ria_desc).text.toString())
        // The member's own level message (an IM notice) moves the bar on.
        val attachment = TextAttachment().apply { content = """{"msgType": "WEALTH_LEVEL_UPDATE", "current_score": 3, "level_score": 4}""" }
        // A dynamic proxy acts as the IMMessage, answering only the getters listed, each with a
        // fixed value, and null for every other method. It carries the level notice as a custom
        // peer-to-peer message, and the check below expects it to reach the progress screen.
        NIMClient.getService(MsgService::class.java).sendMessage(Proxy.newProxyInstance(IMMessage::class.java.classLoader, arrayOf(IMMessage::class.java)) { _, method, _ ->
            when (method.name) {
                "getMsgType" -> MsgTypeEnum.custom
                "getAttachment" -> attachment
                "getSessionType" -> SessionTypeEnum.P2P
                "getSessionId", "getFromAccount", "getUuid" -> "level"
                "getTime" -> 0L
                else -> null
            }
        } as IMMessage, false)
        // current_score 3 of level_score 4 is three quarters, which matches the expected bar of
        // 75.
        settle { bar.progress == 75 }
        assertEquals(75, bar.progress)
        // The table's other screens come by their routes too.
        assertEquals(true, Router.navigate("/live/wealth_level_bubble_fragment") is RoomWealthLevelBubbleFragment)
        assertEquals(true, Router.navigate("/live/wealth_level_effect_fragment") is RoomWealthLevelEffectFragment)
    }
}
