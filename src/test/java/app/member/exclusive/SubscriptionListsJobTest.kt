/*
 * Checks both subscription lists against the stub backend. The subscriptions are made by direct
 * backend calls before either list opens. Each list activity is then built from a plain Intent,
 * and the test polls until its RecyclerView lays out a row.
 */
package app.member.exclusive

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appbackend.SignedInAppTestBase
import com.google.gson.JsonObject
import com.jalralio.feature.member.privileges.ui.dorvelio.CustomerListActivity
import com.jalralio.feature.member.privileges.ui.dorvelio.SubscribeListActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account job 43: the spaces I subscribe to and my own subscribers, each on its list (opened by Intent). */
@RunWith(RobolectricTestRunner::class)
class SubscriptionListsJobTest : SignedInAppTestBase() {

    /**
     * Members made here start with 500 gold, so their subscribe calls can be paid.
     */
    private fun rich(nickname: String) = backend.store().createMember(JsonObject().apply {
        addProperty("nickname", nickname); addProperty("gold_count", 500)
    })

    /**
     * Reads only the first laid-out row. Callers first assert an item count of 1, so that row is
     * the only entry.
     */
    private fun RecyclerView.rowText(id: Int) = getChildAt(0).findViewById<TextView>(id).text.toString()

    @Test
    fun myListsShowWhomISubscribeToAndWhoSubscribesToMe() {
        val me = signIn("Mia", rich("Mia"))
        val bea = member("Bea")
        val cid = rich("Cid")
        // Exactly one subscription goes each way: the signed-in member subscribes to one space,
        // and one other member subscribes to the signed-in member's space.
        otherPhone(me, "relation/v1/dorvelio/subscribe", """{"target_id": "$bea"}""")
        otherPhone(cid, "relation/v1/dorvelio/subscribe", """{"target_id": "$me"}""")

        val subscriptions = Robolectric.buildActivity(SubscribeListActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.refresh_recycler_view)
        settle { subscriptions.childCount > 0 }
        assertEquals(1, subscriptions.adapter?.itemCount)
        assertEquals("Bea", subscriptions.rowText(R.id.info_detail))

        val subscribers = Robolectric.buildActivity(CustomerListActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.refresh_list_view)
        settle { subscribers.childCount > 0 }
        assertEquals(1, subscribers.adapter?.itemCount)
        assertEquals("Cid", subscribers.rowText(R.id.member_nickname))
    }
}
