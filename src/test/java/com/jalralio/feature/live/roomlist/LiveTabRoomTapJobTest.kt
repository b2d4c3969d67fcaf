package com.jalralio.feature.live.roomlist

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.res.secondary.ItemViewIds
import appbackend.SignedInAppTestBase
import com.obrovan.core.liveroom.ui.exitialog.MicRewardsExitDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalralio.feature.live.api.LiveRoomActivity
import com.jalralio.feature.live.room.LiveRoomFragment
import com.jalralio.feature.live.room.audiomic.AudioMicFragment
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Live job 1, the tap: a room on the home screen's live tab, tapped, is checked as live (check_room_before_join) and
 * entered (/live/join_live_room opens the room screen on it), as often as the member enters a room. Its own class:
 * the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTabRoomTapJobTest : SignedInAppTestBase() {

    private fun Fragment.tagged(tag: String): Fragment? =
        childFragmentManager.findFragmentByTag(tag) ?: childFragmentManager.fragments.firstNotNullOfOrNull { it.tagged(tag) }

    @Test
    fun aRoomTappedOnTheLiveTabOpensTheRoomScreenEachTime() {
        val me = signIn("Viewer")
        val secondHost = member("Second host")
        val rooms = listOf(member("Host on air"), secondHost).zip(listOf("Host on air", "Second host")) { id, name ->
            name to otherPhone(id, "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data").get("room_id").asLong }.toMap()
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.main_live_tab
        fun rows() = home.get().findViewById<RecyclerView>(R.id.recycler_view)?.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        fun row(host: String) = rows()?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            ?.firstOrNull { it.findViewById<TextView>(R.id.subtitle_text)?.text?.toString() == host }
        fun enter(host: String): Pair<ActivityController<LiveRoomActivity>, LiveRoomFragment> {
            settle { row(host) != null }
            row(host)!!.findViewById<View>(R.id.content_layout).performClick()
            val entered = startedRoomScreen()
            assertEquals(rooms.getValue(host), entered?.getLongExtra("room_id", 0))
            home.pause().stop()
            val room = Robolectric.buildActivity(LiveRoomActivity::class.java, entered).setup()
            val fragment = room.get().supportFragmentManager.findFragmentByTag("LiveRoomFragment") as LiveRoomFragment
            settle { fragment.mRoomViewModel.roomFlow.value != null }   // entered, listening to the room (the snapshot may be the last room's)
            assertEquals(rooms.getValue(host), fragment.mRoomViewModel.roomFlow.value?.roomId)
            return room to fragment
        }
        /** The room screen finished: the home screen comes back, then the room screen goes, as the system does it. */
        fun backHome(room: ActivityController<LiveRoomActivity>) {
            settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); room.get().isFinishing }
            assertEquals(true, room.get().isFinishing)
            room.pause()
            home.restart().resume()
            room.stop().destroy()
        }

        // A seated member with a matchstick lit (rewards pending) backs out: the mic-rewards question, leave.
        otherPhone(me, "_stub/mic_rewards", """{"matchstick_seconds":1,"max_count":2,"fire_seconds":60}""")
        val (first, room) = enter("Host on air")
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        settle { (room.tagged("AudioMicFragment") as? AudioMicFragment)?.getAudioMicListItemView(1) != null }
        (room.tagged("AudioMicFragment") as AudioMicFragment).getAudioMicListItemView(1)!!.performClick()
        settle { room.mRoomViewModel.ownSeat != null }
        settle { room.tagged("MicRewardsFragment")?.view != null }
        fun matchstick() = room.tagged("MicRewardsFragment")!!.requireView().findViewById<View>(ItemViewIds.viewId16)
        settle { matchstick().visibility == View.VISIBLE }
        otherPhone(me, "_stub/mic_rewards", """{"matchstick_seconds":600}""")   // none held while the next is earned
        matchstick().performClick()
        settle { MicRewardsExitDialog.shouldShowExitDialog(false) }
        first.get().onBackPressedDispatcher.onBackPressed()
        fun question() = room.childFragmentManager.findFragmentByTag("MicRewardsExitDialog") as? MicRewardsExitDialog
        settle { question()?.view != null }
        assertEquals(false, first.get().isFinishing)
        question()!!.requireView().findViewById<View>(R.id.micRewardsExitLeave).performClick()
        backHome(first)

        // Another room in the list; its host closes it and the member closes the closed page.
        val (second, again) = enter("Second host")
        val live = again.mRoomViewModel.roomFlow.value!!
        settle { otherPhone(secondHost, "live/v1/room/room_member_list", """{"room_id":${live.roomId},"live_id":${live.liveId},"mode":0}""")
            .toString().contains("\"$me\"") }   // the member has joined before the host closes
        otherPhone(secondHost, "live/v1/room/close_room", """{"live_id":${live.liveId},"mode":0}""")
        fun closedPage() = again.childFragmentManager.findFragmentByTag("LiveRoomClosedFragment")?.view
        settle { closedPage() != null }
        closedPage()!!.findViewById<View>(R.id.imageThree).performClick()
        backHome(second)

        // The first room again (its screen's chat-room leave, run when the screen is gone, is long done).
        val (third, _) = enter("Host on air")
        third.destroy()
        home.destroy()
    }
}
