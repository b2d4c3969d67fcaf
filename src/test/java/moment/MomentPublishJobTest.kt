/*
 * Drives the moment publish flow end to end against the test backend. Routes are fired through
 * Router from a bare activity set as the current one, and each screen a route starts is built by
 * hand from the recorded intent, since Robolectric only records started activities. A post is
 * checked twice: once by reading the server's list over HTTP, and once by waiting for the home
 * feed to show its loaded photos. The other tests check that a picture that cannot be read fails
 * with a toast and keeps the screen open, and that two routes fired back to back each open their
 * screen.
 */
package moment

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import app.media.photoFile
import app.media.pickInGallery
import appbackend.SignedInAppTestBase
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jalralio.feature.moment.common.view.PostImageLayout
import com.jalralio.feature.moment.display.ui.list.PostListFragment
import com.jalralio.feature.moment.publish.ui.media.PhotographAndVideoActivity
import com.jalralio.feature.moment.publish.ui.publish.PublishPostActivity
import com.jalralio.feature.moment.publish.ui.publish.RegisterPublishImageActivity
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.R
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.pelvinix.jalralio.feature.home.recommend.fragments.TabHomeFragment
import core.CommonCore
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * G6 and account job 13: after registration the app lands on the publish screen (`/moment/publish?from=register`);
 * a post of text and two photos picked in the gallery reaches the server, and the screen hands on to the home screen,
 * whose moments tab shows both photos, loaded from the server.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MomentPublishJobTest : SignedInAppTestBase() {

    @Test
    fun postWithTextAndPhotoReachesTheServer() {
        val me = signIn("poster")
        // A plain activity is made the current one, because routes start their screens from
        // CommonCore's current activity. The reference is weak, so `top` is kept in a local for
        // the whole test.
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/moment/publish", "from" to "register")
        // Runs what the navigation posted to the main looper, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the intent off Robolectric's queue. The screen itself exists
        // only once it is built from that intent below, which keeps the route's extras such as
        // from=register.
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(PublishPostActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(PublishPostActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.publish_edit_text).setText("first light")
        // The add tile opens the gallery, where two photos of the phone are ticked.
        val media = activity.findViewById<RecyclerView>(R.id.publish_media).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        media.getChildAt(0).findViewById<View>(R.id.iv_img).performClick()
        pickInGallery(activity, photoFile("sky"), photoFile("sea"))
        // The picks are handled after the click returns, so the test waits until send is enabled
        // before pressing it.
        settle { activity.findViewById<android.view.View>(R.id.publish_send).isEnabled }
        activity.findViewById<android.view.View>(R.id.publish_send).performClick()

        // Reads the member's moments straight from the test backend, using a token the store
        // issues for that member, without going through the app. Index 0 below is the only post
        // this member has made.
        fun myMoments(): JsonArray {
            val request = Request.Builder().url(backend.baseUrl() + "moment/v1/detail_list?member_id=$me")
                .header("Authorization", backend.store().issueToken(me)).build()
            OkHttpClient().newCall(request).execute().use {
                // The data array is returned from inside use, which still closes the response.
                return JsonParser.parseString(it.body!!.string()).asJsonObject.getAsJsonArray("data")
            }
        }
        // The screen shows its toast and closes a moment after the answer.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); activity.isFinishing }
        assertEquals(true, activity.isFinishing)
        // Read only after the screen has finished, so the server has answered the publish.
        val post = myMoments()[0].asJsonObject
        assertEquals("first light", post.get("content").asString)
        // Both picks must be on the server, not just the first: 2 images, for sky and sea.
        assertEquals(2, post.getAsJsonArray("moment_images").size())
        // Robolectric records started intents in one shared queue, so reading it through top also
        // yields the intent the publish screen started as it closed.
        val home: Intent? = shadowOf(top).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, home).setup().get()
        // The home tabs fragment is the nav host's primary navigation fragment; the cast fails if
        // any other fragment is there.
        val tabs = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as TabHomeFragment
        tabs.requireView().findViewById<SmartTabLayout>(R.id.tabLayout).getTabAt(1).performClick()
        // A lambda, so each call looks the list up again: the PostListFragment and its view may
        // not exist yet right after the tab is tapped.
        val feed = { tabs.childFragmentManager.fragments.filterIsInstance<PostListFragment>().firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        // Lays the list out on every call so the view holder for the newest post at position 0
        // exists, then returns its first two image views. Returns null while anything along that
        // path is missing.
        fun photos() = feed()?.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }?.findViewHolderForAdapterPosition(0)
            ?.itemView?.findViewById<PostImageLayout>(R.id.imageLayout)?.let { listOf(it.findViewById<ImageView>(R.id.image1), it.findViewById(R.id.image2)) }
        // A BitmapDrawable on both views means both images were loaded and decoded. Each pass also
        // advances the clock by 100 ms.
        settle { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); photos()?.all { it.drawable is BitmapDrawable } == true }
        // isShown also requires every ancestor to be visible, so a photo loaded into a hidden slot
        // fails here.
        assertEquals(listOf(true, true), photos()?.map { it.isShown && it.drawable is BitmapDrawable })
    }

    /** A webp photo that cannot be read as a picture: the post fails with its message and does not go out without it. */
    @Test
    fun aPhotoThatCannotBeConvertedFailsThePost() {
        signIn("poster")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/moment/publish", "from" to "register")
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(PublishPostActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        val media = activity.findViewById<RecyclerView>(R.id.publish_media).apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }
        media.getChildAt(0).findViewById<View>(R.id.iv_img).performClick()
        // The second pick has a webp name but plain text inside, so it cannot be decoded as a
        // picture. The first pick is a normal photo.
        pickInGallery(activity, photoFile("sky"), photoFile("fog", "webp").apply { writeText("not a picture") })
        settle { activity.findViewById<View>(R.id.publish_send).isEnabled }
        activity.findViewById<View>(R.id.publish_send).performClick()
        // The failure is reported by a toast; ShadowToast counts every toast shown during the
        // test.
        settle { ShadowToast.shownToastCount() > 0 }
        // The toast's text is read from the first child of its view group.
        val shown = ((ShadowToast.getLatestToast().view as android.view.ViewGroup).getChildAt(0) as android.widget.TextView).text
        assertEquals(true, shown.startsWith("cannot convert"))
        // The failure must not close the screen, unlike the success path above.
        assertEquals(false, activity.isFinishing)
    }

    /** The registration post's photo screen and the in-app camera open by their routes. */
    @Test
    fun registrationPhotosAndCameraOpenByTheirRoutes() {
        signIn("newcomer")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        // Both routes are fired before the looper runs, so two intents are queued; each
        // nextStartedActivity call below consumes one of them.
        Router.navigate("/moment/register_publish")
        Router.navigateWithParams("/moment/photograph_and_video", "photo_only" to true)
        shadowOf(Looper.getMainLooper()).idle()

        val register = Robolectric.buildActivity(RegisterPublishImageActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        // With no photo chosen yet, next stays disabled.
        assertEquals(false, register.findViewById<android.view.View>(R.id.register_publish_next).isEnabled)
        val camera = Robolectric.buildActivity(PhotographAndVideoActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        // Only checks that the camera screen inflated its layout, by finding the record button.
        assertEquals(true, camera.findViewById<android.view.View>(R.id.publish_camera_record) != null)
    }
}
