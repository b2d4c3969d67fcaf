/*
 * Opens the follow list by route with the fans tab requested, after one member follows the
 * signed-in one. Checks that the fans tab is current and lists that one fan.
 */
package relation

import androidx.recyclerview.widget.RecyclerView
import app.router.Router
import appbackend.SignedInAppTestBase
import com.cynovo.jalralio.feature.member.relation.ui.follow.FollowListActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Account job 35 through the relation route table: `/member/follow` opens my fans tab, which lists my fans. */
@RunWith(RobolectricTestRunner::class)
class FollowListRouteTest : SignedInAppTestBase() {

    @Test
    fun myFansTabOpensByItsRouteAndListsMyFans() {
        val me = signIn("me")
        otherPhone(member("fan"), "relation/v1/follow", """{"target_id":"$me","source":"profile"}""")

        // No top activity is built in this test, so the started intent is read from the
        // application's shadow.
        Router.navigate("/member/follow", "tab_type" to "fans")
        val controller = Robolectric.buildActivity(FollowListActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // The theme is set before setup, so it is in place before the tabs are inflated.
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val follows = controller.setup().get()
        assertEquals(follows.fansPosition, follows.tabHelper?.getCurrentItem())
        // One follow was made above, so the fans list must settle at exactly one item.
        settle { follows.fansFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        assertEquals(1, follows.fansFragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount)
    }
}
