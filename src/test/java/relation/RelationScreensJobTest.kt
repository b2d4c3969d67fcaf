package relation

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.cynovo.jalralio.feature.message.activity.ui.ActivityNoticeActivity
import com.cynovo.jalralio.feature.message.visitor.RecentVisitorsActivity
import com.jalralio.feature.message.follow.MessageFollowActivity
import core.CommonCore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * Account job 35 and social E2/D4/D5, through the route tables: the chat list's follows entry opens the follows and
 * fans screen with whom I follow; the recent visitors entry opens the visitors screen with who viewed my profile;
 * the activity entry opens the official notices.
 */
@RunWith(RobolectricTestRunner::class)
class RelationScreensJobTest : SignedInAppTestBase() {

    private fun <A : Activity> open(route: String, screen: Class<A>): A {
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate(route)
        settle { shadowOf(top).peekNextStartedActivity() != null }
        // The screen wears the AppCompat theme its manifest entry names.
        val controller = Robolectric.buildActivity(screen, shadowOf(top).nextStartedActivity)
        controller.get().setTheme(com.melnetia.jalralio.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Whether the screen's list (or [root]) shows [expected], once laid out. */
    private fun listShows(screen: Activity, expected: String, root: View = screen.findViewById<RecyclerView>(com.melnetia.jalralio.R.id.recyclerView)): Boolean {
        settle {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            texts(root).contains(expected)
        }
        return texts(root).contains(expected)
    }

    @Test
    fun followsAndFansScreenListsWhomIFollow() {
        val me = signIn("me")
        val star = member("star")
        otherPhone(me, "relation/v1/follow", """{"target_id":"$star","source":"profile"}""")

        val screen = open("/message/follows_fans", MessageFollowActivity::class.java)

        assertTrue(listShows(screen, "star"))
    }

    @Test
    fun recentVisitorsScreenListsWhoViewedMe() {
        val me = signIn("me")
        val visitor = member("visitor")
        otherPhone(visitor, "member/v1/info?target_id=$me", "{}")

        val screen = open("/message/recent_visitors", RecentVisitorsActivity::class.java)

        assertTrue(listShows(screen, "visitor"))
        // the visit's time as the server words it for the list (a date and time), not a raw timestamp
        val time = screen.findViewById<TextView>(com.melnetia.jalralio.R.id.tvVisitTime).text.toString()
        assertTrue(time, Regex("\\d\\d/\\d\\d \\d\\d:\\d\\d").matches(time))
    }

    @Test
    fun activityNoticesScreenShowsPublishedNotices() {
        val me = signIn("me")
        otherPhone(me, "_stub/activity_notice", """{"title":"Summer party","content":"Join us"}""")

        val screen = open("/feature/message/activity", ActivityNoticeActivity::class.java)

        assertTrue(listShows(screen, "Summer party"))
    }
}
