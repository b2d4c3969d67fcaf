/*
 * Opens moment pages by their routes inside a Robolectric activity and checks the cards they show,
 * after other members have published moments to the test backend. open builds a themed
 * FragmentActivity, adds the routed fragment, waits until its list has items, then measures and
 * lays the list out so that cards can read the bound rows. The short-video test also registers the
 * top activity with CommonCore.helper, taps a thumbnail and catches the intent of the screen that
 * tap starts.
 */
package moment

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.jalralio.feature.moment.shorts.video.PostShortVideoActivity
import com.jalralio.feature.moment.common.bean.VideoInfo
import android.app.Activity
import android.content.ContextWrapper
import core.CommonCore
import java.lang.ref.WeakReference
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.moment.display.view.PostCardView
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** G1: the home tab's moments feed, opened by its route `/moment/list`, shows the moments the server holds as cards; G2: one member's. */
@RunWith(RobolectricTestRunner::class)
class MomentFeedJobTest : SignedInAppTestBase() {

    private fun open(route: String, vararg params: Pair<String, Any?>): RecyclerView {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup runs onCreate, so the views the fragment inflates get a
        // Material Components theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val page = Router.navigate(route, *params) as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        // Without this 1080 x 1920 pass no view holders are bound, and cards() would come back
        // empty.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

    /**
     * Positions with no bound holder (off screen) and rows that are not PostCardView are dropped
     * by mapNotNull, so the result can be shorter than itemCount.
     */
    private fun RecyclerView.cards() = (0 until adapter!!.itemCount).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView as? PostCardView }

    @Test
    fun feedShowsAnotherMembersMoment() {
        val author = member("painter")
        otherPhone(author, "moment/v1/publish", """{"content":"sunset over the bay"}""")
        signIn("reader")

        val card = open("/moment/list").cards().first()
        assertEquals("sunset over the bay", card.binding.contentText.text.toString())
        assertEquals("painter", card.binding.nicknameText.text.toString())
    }

    /** G8: a short video tapped in the shorts list (its MP4 sent without its size) opens the short-video screen at the video's frame size. */
    @Test
    fun aShortVideoTappedInTheShortsListOpens() {
        val author = member("filmer")
        // an MP4's track header: 720 x 1280 frames in its last 8 bytes (16.16 fixed point)
        val mp4 = java.nio.ByteBuffer.allocate(92).putInt(92).put("tkhd".toByteArray()).putInt(84, 720 shl 16).putInt(88, 1280 shl 16).array()
        // No video_size field is sent, unlike the JSON publishes elsewhere, so the 720 x 1280
        // asserted at the end can only come from the track header above.
        val form = okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("content", "waves")
            .addFormDataPart("category", "2").addFormDataPart("video", "waves.mp4", okhttp3.RequestBody.create(null, mp4)).build()
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.baseUrl() + "moment/v1/publish")
            .header("Authorization", backend.store().issueToken(author)).post(form).build()).execute().close()
        signIn("viewer")

        val list = open("/moment/shorts")
        // Follows baseContext through the ContextWrapper chain until it reaches an Activity,
        // because the list's context may be a wrapper around it.
        val top = generateSequence(list.context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<Activity>().first()
        CommonCore.helper.currentActivity = WeakReference(top)
        val card = list.cards().first()
        val thumb = card.binding.videoView.thumbImage!!
        // Both the down and the up land at (10, 10) with the same timestamps, so the pair counts
        // as a tap rather than a drag.
        fun touch(action: Int) = thumb.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10f, 10f, 0))
        touch(MotionEvent.ACTION_DOWN)
        touch(MotionEvent.ACTION_UP)
        var started: android.content.Intent? = null
        // Each pass runs 500 ms of main-looper work, so posted click handling can start the
        // screen. The `?:` keeps an intent once it is found, because nextStartedActivity removes
        // it from the queue.
        settle {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            started = started ?: shadowOf(top).nextStartedActivity
            started != null
        }
        assertEquals(PostShortVideoActivity::class.java.name, started?.component?.className)
        val video = started!!.getSerializableExtra("video_info") as VideoInfo
        assertEquals(listOf(720, 1280), listOf(video.width, video.height))
    }

    /** G2: one member's moments (`/moment/member_moment_list`, a profile's tab) list that member's moments only. */
    @Test
    fun memberMomentsListThatMembersMomentsOnly() {
        val author = member("painter")
        otherPhone(author, "moment/v1/publish", """{"content":"harbour sketch"}""")
        otherPhone(member("sculptor"), "moment/v1/publish", """{"content":"marble"}""")
        signIn("reader")

        // The sculptor's "marble" moment is published too, so this list must filter by target_id
        // rather than show every moment.
        val cards = open("/moment/member_moment_list", "target_id" to author).cards()
        assertEquals(listOf("harbour sketch"), cards.map { it.binding.contentText.text.toString() })
    }
}
