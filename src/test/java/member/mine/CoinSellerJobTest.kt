package member.mine

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.res.primary.ViewIds
import appbackend.SignedInAppTestBase
import com.jalralio.member_mine.ui.coins_seller.JaldeNixActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account job 39: the coin seller's screen shows my gold beans and my transfer orders in progress. */
@RunWith(RobolectricTestRunner::class)
class CoinSellerJobTest : SignedInAppTestBase() {

    @Test
    fun myGoldBeansAndOrderInProgressShow() {
        val me = signIn("seller")
        val buyer = member("Rosa")
        otherPhone(me, "_stub/credit_gold_beans", """{"member_id":"$me","count":500}""")
        otherPhone(me, "asset/v1/gold_bean_start", """{"target_id":"$buyer","transfer_count":200,"note":"for Rosa"}""")

        val activity = Robolectric.buildActivity(JaldeNixActivity::class.java).setup().get()
        val balance = activity.findViewById<TextView>(ViewIds.tabTitleText)
        settle { balance.text.toString() == "500" }
        assertEquals("500", balance.text.toString())
        val list = activity.findViewById<RecyclerView>(ViewIds.transfer_recycler_view)
        settle { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Rosa", row.findViewById<TextView>(ViewIds.detail_second_text).text.toString())
        assertEquals("200", row.findViewById<TextView>(ViewIds.detail_first_text).text.toString())
    }
}
