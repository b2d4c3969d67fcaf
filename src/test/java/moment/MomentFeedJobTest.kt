package moment

import android.view.View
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
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val page = Router.navigate(route, *params) as Fragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        settle { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list
    }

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

    /** G2: one member's moments (`/moment/member_moment_list`, a profile's tab) list that member's moments only. */
    @Test
    fun memberMomentsListThatMembersMomentsOnly() {
        val author = member("painter")
        otherPhone(author, "moment/v1/publish", """{"content":"harbour sketch"}""")
        otherPhone(member("sculptor"), "moment/v1/publish", """{"content":"marble"}""")
        signIn("reader")

        val cards = open("/moment/member_moment_list", "target_id" to author).cards()
        assertEquals(listOf("harbour sketch"), cards.map { it.binding.contentText.text.toString() })
    }
}
