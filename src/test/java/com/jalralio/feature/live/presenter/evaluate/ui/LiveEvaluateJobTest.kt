/*
 * Signs in a guest, opens a room screen hosted by another member, takes a seat and leaves it, then
 * waits for the app to start LiveEvaluateActivity. The rating screen is built from that intent.
 * rows() lays out its type and option lists so each row's contentDescription can be read. After
 * the guest picks and sends, the test reads the stored comments back through a backend path called
 * with the guest's token.
 */
package com.jalralio.feature.live.presenter.evaluate.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.roomtools.openRoomScreen
import appbackend.SignedInAppTestBase
import com.jalralio.feature.live.api.LiveRoomActivity
import live.evaluate.ViewIds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Live job 42: a guest who leaves its seat is asked (LIVE_COMMENT) to rate the presenter, picks a type and sends it. */
@RunWith(RobolectricTestRunner::class)
class LiveEvaluateJobTest : SignedInAppTestBase() {

    /**
     * A RecyclerView makes child rows only during layout. Measuring exactly 1080 by 1000 and
     * laying out makes the rows exist; rows past 1000 px would not. The function is called again
     * after each click to pick up the new rows.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun aGuestWhoLeavesTheMicRatesThePresenter() {
        val me = signIn("Guest")
        val (controller, room) = openRoomScreen(LiveRoomActivity::class.java, member("Host"))
        val vm = room.mRoomViewModel
        val liveId = vm.currentRoomSnapshot()!!.liveId
        vm.applyForMic(2, "audio")
        // Leaving the seat only makes sense once the view model holds an own seat, so the test
        // waits for one first.
        settle { vm.ownSeat != null }
        assertEquals(true, vm.ownSeat != null)
        room.leaveMic(me)

        var opened: Intent? = null
        // Each pass drains the queue of started activities. The ?: opened keeps a match from an
        // earlier pass, since draining consumes the intents.
        settle {
            opened = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == LiveEvaluateActivity::class.java.name } ?: opened
            opened != null
        }
        assertEquals(true, opened != null)
        val rating = Robolectric.buildActivity(LiveEvaluateActivity::class.java, opened).setup().get()
        assertEquals("Rate Host", rating.findViewById<TextView>(ViewIds.idSixth).text.toString())
        val types = rating.findViewById<RecyclerView>(ViewIds.idFourth)
        assertEquals(listOf("Great", "Fine", "Poor"), types.rows().map { it.contentDescription.toString() })

        // Picking the first type fills the option list read next.
        types.rows()[0].performClick()
        val options = rating.findViewById<RecyclerView>(ViewIds.idFifth)
        assertEquals(listOf("Warm", "Funny", "Good voice"), options.rows().map { it.contentDescription.toString() })
        options.rows()[1].performClick()
        rating.findViewById<View>(ViewIds.idFirst).performClick()
        settle { rating.isFinishing }

        // Exactly one comment must be stored for this live id, carrying the second option's text.
        val stored = otherPhone(me, "_stub/comments", """{"live_id":$liveId}""").getAsJsonObject("data").getAsJsonArray("list")
        assertEquals(1, stored.size())
        assertEquals("1", stored[0].asJsonObject.get("comment_type").asString)
        assertEquals("Funny", stored[0].asJsonObject.get("comment_content").asString)
        assertEquals(true, rating.isFinishing)
        controller.destroy()
    }
}
