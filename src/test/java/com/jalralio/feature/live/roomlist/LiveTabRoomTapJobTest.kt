package com.jalralio.feature.live.roomlist

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Live job 1, the tap: a room on the live tab, tapped, is checked as live (check_room_before_join) and entered
 * (/live/join_live_room opens the room screen on it), as often as the member enters it. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class LiveTabRoomTapJobTest : SignedInAppTestBase() {

    @Test
    fun aRoomTappedOnTheLiveTabOpensTheRoomScreen() {
        signIn("Viewer")
        val opened = otherPhone(member("Host on air"), "live/v1/room/open_room", """{"mode":0}""").getAsJsonObject("data")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, TabLiveFragment()).commitNow()
        fun row() = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
            ?.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }?.getChildAt(0)
        settle { row()?.findViewById<TextView>(R.id.subtitle_text)?.text?.toString() == "Host on air" }

        row()!!.findViewById<android.view.View>(R.id.content_layout).performClick()
        val entered = startedRoomScreen()
        assertEquals(opened.get("room_id").asLong, entered?.getLongExtra("room_id", 0))

        // The member backs out of that room screen, back on the live tab, and taps the room again: a room screen starts again.
        controller.pause()
        val room = Robolectric.buildActivity(LiveRoomActivity::class.java, entered).setup()
        settle { room.get().supportFragmentManager.findFragmentByTag("LiveRoomFragment")?.view != null }
        room.get().onBackPressedDispatcher.onBackPressed()
        settle { room.get().isFinishing }
        room.pause()
        controller.resume()
        room.stop().destroy()
        row()!!.findViewById<android.view.View>(R.id.content_layout).performClick()
        assertEquals(opened.get("room_id").asLong, startedRoomScreen()?.getLongExtra("room_id", 0))
        controller.destroy()
    }
}
