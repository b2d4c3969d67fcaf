/*
 * Credits the seller 500 gold beans under a record title, then opens the records screen through
 * its route. The route is checked by the intent it starts from a bare current activity, and the
 * activity is built from that intent. Its single row must show the title and the count with a plus
 * sign, so +500.
 */
package member.mine

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.ViewIds
import app.router.Router
import appbackend.SignedInAppTestBase
import com.jalralio.member_mine.ui.coins_seller.GoldBeanRecordActivity
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/** Account job 39: the gold bean records' route opens them, listing the gold beans I got. */
@RunWith(RobolectricTestRunner::class)
class GoldBeanRecordJobTest : SignedInAppTestBase() {

    @Test
    fun myGoldBeanRecordsShow() {
        val me = signIn("seller")
        otherPhone(me, "_stub/credit_gold_beans", """{"member_id":"$me","count":500,"title":"Gold beans bought"}""")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigate("/member/gold_bean_record")
        // Idling the main looper lets the router's start of the activity run before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(top).nextStartedActivity
        assertEquals(GoldBeanRecordActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(GoldBeanRecordActivity::class.java, intent).setup().get()

        val list = activity.findViewById<RecyclerView>(ViewIds.refreshRecyclerView)
        settle { (list.adapter?.itemCount ?: 0) == 1 }
        // A manual measure and layout give row 0 a view holder to read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Gold beans bought", row.findViewById<TextView>(ViewIds.gold_bean_title).text.toString())
        assertEquals("+500", row.findViewById<TextView>(ViewIds.gold_bean_count).text.toString())
    }
}
