/*
 * Checks the short-video pages against the test backend. The first test publishes a video moment
 * over multipart HTTP as another member and hosts the route's list fragment in a themed activity.
 * It lays out the pager until a page is resumed, then checks the shown author, the player, and a
 * like that must reach the server. The second test builds a local Post, fires the video screen's
 * route from a current activity, and adds the engagement and author fragments that the other
 * routes return.
 */
package moment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.gson.JsonParser
import com.jalralio.feature.moment.common.bean.Post
import com.jalralio.feature.moment.common.bean.PostMember
import com.jalralio.feature.moment.display.view.PostLaudButton
import com.jalralio.feature.moment.shorts.video.PostShortVideoActivity
import com.jalralio.feature.moment.shorts.video.PostShortVideoEngagementFragment
import com.jalralio.feature.moment.shorts.video.PostShortVideoFragment
import com.jalralio.feature.moment.shorts.video.PostShortVideoListFragment
import com.jalralio.feature.moment.shorts.video.PostShortVideoUserFragment
import com.jalralio.feature.moment.shorts.video.view.ShortVideoControlVideoView
import com.melnetia.jalralio.R
import com.obrovan.base.router.route.parameter.SerializeType
import core.CommonCore
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * G8 (account job 17): the home tab's short-video page, opened by its route `/moments/shorts_list`, shows a video
 * moment with its author, hands the video to the player, and its like button likes the moment on the server. The
 * feed's video tap (`/short/videos`) and the page's engagement and author panels open by their routes.
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoFeedJobTest : SignedInAppTestBase() {

    @Test
    fun shortVideoPagePlaysAndLikes() {
        val author = member("filmer")
        // Publishes as the author with a multipart form, using four zero bytes as the video file.
        // The new moment's id is read from the answer's data.
        val form = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("content", "waves")
            .addFormDataPart("category", "2").addFormDataPart("video", "waves.mp4", ByteArray(4).toRequestBody()).build()
        val publish = Request.Builder().url(backend.baseUrl() + "moment/v1/publish")
            .header("Authorization", backend.store().issueToken(author)).post(form).build()
        val momentId = OkHttpClient().newCall(publish).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data").get("moment_id").asString
        }
        val me = signIn("viewer")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The Material theme is set on the activity before setup, so it is in place when the pager
        // and its pages are inflated.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        val feed = Router.buildRoute("/moments/shorts_list").build() as PostShortVideoListFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        val pager = feed.requireView().findViewById<ViewPager2>(R.id.pager)
        // The current page is the resumed PostShortVideoFragment; ViewPager2 keeps off-screen
        // neighbours created but not resumed.
        fun page() = feed.childFragmentManager.fragments.filterIsInstance<PostShortVideoFragment>().firstOrNull { it.isResumed }
        // Each pass measures and lays out the pager at 1080x1920 with EXACTLY specs, since
        // ViewPager2 adds its page fragments only after a layout.
        settle {
            pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            pager.layout(0, 0, 1080, 1920)
            page() != null
        }
        val view = page()!!.requireView()
        // timeText holds the author's nickname.
        assertEquals("filmer", view.findViewById<TextView>(R.id.timeText).text.toString())
        // A player attached to the video view shows the video was handed on.
        assertNotNull(view.findViewById<ShortVideoControlVideoView>(R.id.videoView).player)

        view.findViewById<PostLaudButton>(R.id.laudButton).mBinding!!.effectButton.performClick()
        // Checked right after the tap with no settle, so the shown count must change on the screen
        // itself.
        assertEquals("1", view.findViewById<TextView>(R.id.commentCountText).text.toString())
        // Lists who liked the moment as encrypted member ids, read with the author's token.
        fun likers() = Request.Builder().url(backend.baseUrl() + "moment/v1/like_member_list?moment_id=$momentId")
            .header("Authorization", backend.store().issueToken(author)).build().let { request ->
                OkHttpClient().newCall(request).execute().use {
                    JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonObject("data").getAsJsonArray("list")
                        .map { liker -> liker.asJsonObject.get("encrypt_member_id").asString }
                }
            }
        settle { likers().isNotEmpty() }
        // Exactly one like, from the viewer.
        assertEquals(listOf(me), likers())
    }

    @Test
    fun shortVideoRoutesOpen() {
        val author = member("filmer")
        signIn("viewer")
        // The Post exists only in the test; these routes are checked for opening, not for server
        // data.
        val post = Post(moment_id = "7").apply { content = "waves"; member = PostMember().apply { id = author; nickname = "filmer" } }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val top = controller.setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)

        // build() on this activity route starts the screen from the current activity, and running
        // the looper lets that intent be recorded.
        Router.buildRoute("/short/videos").addParameter("moment", post, SerializeType.SERIALIZABLE).build()
        shadowOf(Looper.getMainLooper()).idle()
        // The theme is set before setup, and the screen's post comes from the intent's extras.
        val videos = Robolectric.buildActivity(PostShortVideoActivity::class.java, shadowOf(top).nextStartedActivity)
            .apply { get().setTheme(R.style.Theme_AppCompat_NoActionBar) }.setup().get()
        assertEquals("waves", videos.post?.content)

        // getFragment returns the route's fragment without showing it; both fragments are then
        // added to top's content in one transaction.
        val engagement = Router.buildRoute("/short/engagement").addParameter("moment", post, SerializeType.SERIALIZABLE)
            .getFragment() as PostShortVideoEngagementFragment
        val user = Router.buildRoute("/short/member_info").addParameter("member", post.member, SerializeType.SERIALIZABLE)
            .addParameter("timeInfo", "now").getFragment() as PostShortVideoUserFragment
        top.supportFragmentManager.beginTransaction().add(android.R.id.content, engagement).add(android.R.id.content, user).commitNow()
        // The engagement panel's nicknameText shows the label Comment, not a member's name.
        assertEquals("Comment", engagement.requireView().findViewById<TextView>(R.id.nicknameText).text.toString())
        assertEquals("filmer", user.requireView().findViewById<TextView>(R.id.timeText).text.toString())
    }
}
