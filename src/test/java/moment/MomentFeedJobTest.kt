package moment

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.feature.moment.display.ui.list.PostListFragment
import com.jalralio.feature.moment.display.view.PostCardView
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** G1: the home tab's moments feed, opened by its route `/moment/list`, shows the moments the server holds as cards. */
@RunWith(RobolectricTestRunner::class)
class MomentFeedJobTest : SignedInAppTestBase() {

    @Test
    fun feedShowsAnotherMembersMoment() {
        val author = member("painter")
        otherPhone(author, "moment/v1/publish", """{"content":"sunset over the bay"}""")
        signIn("reader")
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()

        val feed = Router.buildRoute("/moment/list").build() as PostListFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        val list = feed.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        val card = list.findViewHolderForAdapterPosition(0)?.itemView as PostCardView
        assertEquals("sunset over the bay", card.binding.contentText.text.toString())
        assertEquals("painter", card.binding.nicknameText.text.toString())
    }
}
