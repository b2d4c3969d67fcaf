/*
 * Opens the moment detail, comment input and preview screens through their routes and checks each
 * one against the test backend. Moments and comments are made by other members' direct calls, and
 * then the reader signs in. open() fires a route from a plain current activity and builds the
 * screen from the intent it queued. Server state is read back the same way to confirm a comment, a
 * like or a deletion. The preview tests instead build their fragment from a locally made Post and
 * host it in a themed FragmentActivity.
 */
package moment

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.Router
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.moment.common.bean.Post
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalralio.feature.moment.display.ui.comment.PostCommentFragment
import com.jalralio.feature.moment.display.ui.comment.PostInputTextActivity
import com.jalralio.feature.moment.display.view.PostCommentView
import com.jalralio.feature.moment.display.ui.detail.PostDetailActivity
import com.jalralio.feature.moment.display.ui.preview.PostPreviewFragment
import com.jalralio.feature.moment.display.view.input.PostInputTextView
import com.obrovan.base.router.route.parameter.SerializeType
import core.CommonCore
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** G3, G5, G7 through the route table MomentDisplayModule: a moment's detail page, its comment input, its preview. */
@RunWith(RobolectricTestRunner::class)
class MomentScreensJobTest : SignedInAppTestBase() {

    /** [member] calls the backend as their own app would; the answer's data. */
    private fun call(member: String, path: String, body: String): JsonObject = otherPhone(member, path, body).getAsJsonObject("data")

    /**
     * Fires the route from a fresh current activity and builds the started screen from its intent.
     * peekNextStartedActivity lets settle wait without taking the intent off the queue;
     * nextStartedActivity then consumes it. setup runs the screen through create, start and
     * resume, so any load it starts on creation is already under way when this returns.
     */
    private fun <A : Activity> open(route: String, screen: Class<A>, vararg params: Pair<String, Any?>): A {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams(route, *params)
        settle { shadowOf(top).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(screen, shadowOf(top).nextStartedActivity)
        return controller.setup().get()
    }

    /**
     * Measure spec of the given size in EXACTLY mode, so a list is measured at full size rather
     * than from raw ints.
     */
    private fun exactly(size: Int) = android.view.View.MeasureSpec.makeMeasureSpec(size, android.view.View.MeasureSpec.EXACTLY)

    @Test
    fun commentTypedOnTheInputPageReachesTheMoment() {
        val author = member("painter")
        // The body is raw JSON text, which call passes on unchanged.
        val momentId = call(author, "moment/v1/publish", """{"content":"sunset"}""").get("moment_id").asString
        signIn("reader")

        val screen = open("/moment/input", PostInputTextActivity::class.java, "moment_id" to momentId)
        val input = screen.findViewById<PostInputTextView>(R.id.postInputView)
        input.editText!!.setText("lovely light")
        // Both views are nullable on PostInputTextView, so !! makes the test fail at once if
        // either is missing.
        input.sendButton!!.performClick()
        // The screen closing itself is the signal that the comment request is done.
        settle { screen.isFinishing }

        assertTrue(screen.isFinishing)
        val detail = call(author, "moment/v1/detail", """{"moment_id":"$momentId"}""")
        // Read as the author: exactly one comment, the one typed above.
        assertEquals(1, detail.get("comment_count").asInt)
    }

    @Test
    fun detailPageLoadsTheMoment() {
        val author = member("painter")
        val momentId = call(author, "moment/v1/publish", """{"content":"harbour at dawn"}""").get("moment_id").asString
        signIn("reader")

        val screen = open("/moment/detail", PostDetailActivity::class.java, "moment_id" to momentId)
        // moment is null until the screen's own load fills it in.
        settle { screen.moment != null }

        assertEquals("harbour at dawn", screen.moment?.content)
    }

    /** G3: the author deletes the moment from the detail page's menu; the server drops it and the page closes. */
    @Test
    fun authorDeletesTheMomentFromTheDetailMenu() {
        val me = signIn("painter")
        val momentId = call(me, "moment/v1/publish", """{"content":"old sketch"}""").get("moment_id").asString
        val screen = open("/moment/detail", PostDetailActivity::class.java, "moment_id" to momentId)
        settle { screen.moment != null }

        // moreButton opens a popup window, and Robolectric's application shadow keeps the latest
        // one.
        screen.findViewById<android.view.View>(R.id.moreButton).performClick()
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // A RecyclerView has no children until it is laid out, so the menu is measured and laid
        // out in a 400x400 frame to bind its rows.
        menu.measure(0, 0)
        menu.layout(0, 0, 400, 400)
        // Row 0 of the author's menu is taken as delete, which then asks for confirmation in a
        // dialog.
        menu.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.post_confirm_ok).performClick()
        settle { screen.isFinishing }

        assertTrue(screen.isFinishing)
        // No moments are left for the author: 1 published, 1 deleted, 0 listed.
        assertEquals(0, otherPhone(me, "moment/v1/detail_list", """{"member_id":"$me"}""").getAsJsonArray("data").size())
    }

    /** G5: on the detail page the moment's author likes a reader's comment, then deletes it from its long-press menu. */
    @Test
    fun authorLikesAndDeletesACommentOnTheDetailPage() {
        val me = signIn("painter")
        val momentId = call(me, "moment/v1/publish", """{"content":"night market"}""").get("moment_id").asString
        call(member("reader"), "moment/v1/comment", """{"moment_id":"$momentId","content":"so bright"}""")
        val screen = open("/moment/detail", PostDetailActivity::class.java, "moment_id" to momentId)
        // Looked up again on each call, because the comment fragment and its view appear only
        // after the detail loads.
        val list = { screen.supportFragmentManager.fragments.filterIsInstance<PostCommentFragment>().singleOrNull()?.view as? RecyclerView }
        // The adapter holds one more item than the single comment. That is why the comment row is
        // picked by type below, and why one item remains after the delete.
        settle { (list()?.adapter?.itemCount ?: 0) == 2 }
        // Uses EXACTLY specs at 1080x1920 so the comment row is laid out as a child.
        val rows = list()!!.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }.filterIsInstance<PostCommentView>().single()
        val comments = { otherPhone(me, "moment/v1/comment_list", """{"moment_id":"$momentId"}""").getAsJsonArray("data") }
        // The tags line must not show the text null; the shown text doubles as the failure
        // message.
        assertFalse(row.mBinding!!.tagsText.text.toString(), row.mBinding!!.tagsText.text.contains("null"))

        row.mBinding!!.likeArea.performClick()
        // The like reaches the server later, so the author reads the comment list until like_count
        // reaches 1.
        settle { comments()[0].asJsonObject.get("like_count").asInt == 1 }
        assertEquals(1, comments()[0].asJsonObject.get("like_count").asInt)

        row.mBinding!!.root.performLongClick()
        // The long-press menu is a dialog whose content view's first child holds the actions. Its
        // first action is taken as delete.
        val menu = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        menu.getChildAt(0).performClick()
        settle { rows.adapter!!.itemCount == 1 }
        assertEquals(0, comments().size())
        // Server and list agree: 0 comments remain, and the adapter drops from 2 items to 1.
        assertEquals(1, rows.adapter!!.itemCount)
    }

    @Test
    fun previewShowsTheMomentsAuthorAndText() {
        val author = member("painter")
        val momentId = call(author, "moment/v1/publish", """{"content":"rain on glass"}""").get("moment_id").asString
        signIn("reader")
        // The preview reads the author from the Post it is given, so member is set here by hand.
        val post = Post(moment_id = momentId, content = "rain on glass").apply { member = com.jalralio.feature.moment.common.bean.PostMember().apply { nickname = "painter" } }

        // The preview route builds the fragment, with the Post passed as a Serializable parameter.
        val preview = Router.buildRoute("/media/previewNew").addParameter("moment", post, SerializeType.SERIALIZABLE).build() as PostPreviewFragment
        // The theme is set on the activity before setup, so it is in place before any view is
        // inflated.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply {
            get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        }.setup().get()
        // commitNow attaches the fragment synchronously, so requireView works once the looper
        // idles.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, preview as Fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val root = preview.requireView()
        assertEquals("painter", root.findViewById<android.widget.TextView>(R.id.text_view_one).text.toString())
        assertEquals("rain on glass", root.findViewById<android.widget.TextView>(R.id.expandable_emoji_text_view).text.toString())
    }

    /** A moment's text with two links is shown once, each link in its place. */
    @Test
    fun previewShowsATextWithTwoLinksOnce() {
        // Two anchor tags in HTML; the check is that the surrounding text is not rendered twice.
        val text = "See <a href=\"https://a.example/\">one</a> and <a href=\"https://b.example/\">two</a>."
        val author = member("painter")
        val momentId = call(author, "moment/v1/publish", JsonObject().apply { addProperty("content", text) }.toString()).get("moment_id").asString
        signIn("reader")
        val post = Post(moment_id = momentId, content = text).apply { member = com.jalralio.feature.moment.common.bean.PostMember().apply { nickname = "painter" } }
        val preview = Router.buildRoute("/media/previewNew").addParameter("moment", post, SerializeType.SERIALIZABLE).build() as PostPreviewFragment
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).apply { get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, preview as Fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = preview.requireView().findViewById<android.widget.TextView>(R.id.expandable_emoji_text_view).text.toString()
        // Counts occurrences of See in the shown text: 1 means the text appears once. The shown
        // text doubles as the failure message.
        assertEquals(shown, 1, Regex("See").findAll(shown).count())
    }
}
