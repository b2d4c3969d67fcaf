/*
 * Runs the live-room invite pop-up against the test backend, where otherPhone acts as another
 * member's phone to open rooms, push invites and read room state. Each test brings about an invite
 * screen intent, from the recommend poll after leaving a room, from a pushed mic invite, or built
 * by hand. It then builds LiveInviteActivity from that intent and presses its action button.
 * started reads the Application's queue of started activities, which each read empties, so tests
 * drain it before checks that must see only new starts.
 */
package app.invite

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveModule
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.api.bean.LiveInviteData
import com.jalralio.feature.live.api.invite.LiveInviteActivity
import com.jalralio.feature.live.roomlist.TabLiveFragment
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Live job 7: the invite pop-up offers a live room (polled from live/v1/room/recommend once a room is left, or pushed to come on a mic); accepting enters it. */
@RunWith(RobolectricTestRunner::class)
class LiveInvitePopupJobTest : SignedInAppTestBase() {

    /**
     * Pops intents until one names className and returns null when the queue runs out; every
     * intent popped before the match is lost to later calls.
     */
    private fun started(className: String): Intent? =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
            .firstOrNull { it.component?.className == className }

    @Test
    fun aLiveRoomIsOfferedAndAcceptingEntersIt() {
        signIn("Viewer")
        val opened = otherPhone(member("Host"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        // The viewer enters the room from the live tab and backs out of it.
        val tab = Robolectric.buildActivity(FragmentActivity::class.java).also {
            // A Material Components theme is set before setup because Material widgets fail to
            // inflate under other themes.
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup()
        tab.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TabLiveFragment()).commitNow()
        // The list is measured and laid out at 1080 by 1920 on every call so it has rows to
        // return; getChildAt(0) is the first row or null.
        fun row() = tab.get().findViewById<RecyclerView>(R.id.recycler_view)
            ?.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }?.getChildAt(0)
        settle { row()?.findViewById<TextView>(R.id.subtitle_text)?.text?.toString() == "Host" }
        row()!!.findViewById<View>(R.id.content_layout).performClick()
        tab.pause()
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, startedRoomScreen()).setup()
        settle { LiveModule.currentRoom != null }
        // Back finishes the room screen, and the calls after it replay the lifecycle order of
        // returning to the tab: room paused, tab resumed, then room stopped and destroyed.
        room.get().onBackPressedDispatcher.onBackPressed()
        settle { room.get().isFinishing }
        assertEquals(true, room.get().isFinishing)
        room.pause()
        tab.resume()
        room.stop().destroy()
        // A minute after the back, the app asks the server for a room to offer (live/v1/room/recommend).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        var invite: Intent? = null
        // invite keeps the first intent found, because started consumes it and a later poll would
        // not see it again.
        settle { invite = invite ?: started(LiveInviteActivity::class.java.name); invite != null }
        assertEquals(true, invite != null)

        val screen = Robolectric.buildActivity(LiveInviteActivity::class.java, invite).setup()
        val popup = screen.get()
        assertEquals("Host", popup.findViewById<TextView>(R.id.countText).text.toString())
        popup.findViewById<TextView>(R.id.actionButton).performClick()
        val again = started("com.jalralio.feature.live.api.LiveRoomActivity")
        // The room the pop-up starts is the one Host opened; a missing extra reads 0 and fails.
        assertEquals(opened.get("room_id").asLong, again?.getLongExtra("room_id", 0))
        assertEquals(true, popup.isFinishing)
        screen.destroy()   // the app's activity stack outlives the test
    }

    @Test
    fun anInviteToAMicPushedToTheMemberSeatsItOnAccepting() {
        val me = signIn("Viewer")
        val host = member("Host")
        val opened = otherPhone(host, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        // A JSON fragment naming the room, spliced into the request bodies below.
        val where = """"room_id":${opened.get("room_id")},"live_id":${opened.get("live_id")},"mode":0"""
        Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        }.setup()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The host's phone pushes an invite for me to take mic 2 in its room.
        otherPhone(host, "_stub/invite_mic", """{$where,"member_id":"$me","mic_id":2}""")
        var invite: Intent? = null
        settle { invite = invite ?: started(LiveInviteActivity::class.java.name); invite != null }
        assertEquals(true, invite != null)

        val screen = Robolectric.buildActivity(LiveInviteActivity::class.java, invite).setup()
        core.CommonCore.helper.currentActivity = java.lang.ref.WeakReference(screen.get())   // the tracker follows the first test's app only
        screen.get().findViewById<TextView>(R.id.actionButton).performClick()
        fun mySeat() = otherPhone(host, "live/v1/room/room_info", "{$where}").getAsJsonObject("data").getAsJsonArray("live_members")
            .map { it.asJsonObject }.firstOrNull { it.get("id").asString == me }?.get("mic_id")?.asInt
        settle { mySeat() == 2 && screen.get().isFinishing }
        assertEquals(2, mySeat())
        assertEquals(true, screen.get().isFinishing)
        screen.destroy()
    }

    @Test
    fun aMemberOnAMicInvitedToAnotherRoomIsToldItIsBusy() {
        signIn("Viewer")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        room.mRoomViewModel.applyForMic(2, "audio")
        settle { room.mRoomViewModel.ownSeat != null && LiveModule.isRoomActive }
        assertEquals(true, LiveModule.isRoomActive)
        // Empties the started-activity queue so the check below sees only starts caused by the
        // offer.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit

        // Another room is offered, as the recommend poll offers one (LiveInviteDialogManager's invite data).
        val other = member("Other Host")
        val opened = otherPhone(other, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val offer = LiveInviteData(opened.get("room_id").asString, opened.get("live_id").asString, 0, other, nickname = "Other Host")
        // The tracker's current activity is saved here and put back after the invite screen
        // closes.
        val top = core.CommonCore.helper.currentActivity
        val screen = Robolectric.buildActivity(LiveInviteActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LiveInviteActivity::class.java).putExtra("invite_data", offer)).setup()
        core.CommonCore.helper.currentActivity = java.lang.ref.WeakReference(screen.get())   // the tracker follows the first test's app only
        screen.get().findViewById<TextView>(R.id.actionButton).performClick()
        settle { ShadowToast.shownToastCount() > 0 }
        // The toast's view is a layout whose first child is the TextView holding the message.
        assertEquals("You are on a mic in another live room",
            ((ShadowToast.getLatestToast().view as ViewGroup).getChildAt(0) as TextView).text.toString())
        // null: accepting started no room screen.
        assertEquals(null, started(LiveRoomActivity::class.java.name))
        screen.destroy()
        core.CommonCore.helper.currentActivity = top
        controller.destroy()
    }
}
