/*
 * Tests the coin seller screen against the test backend. The first test credits the seller 500
 * gold beans and starts a 200-bean transfer through the backend. It checks the balance and the
 * single order row, then has the buyer report payment so that the row's title turns to "Confirm
 * received". The second test credits 500, types the buyer's id and 200 into the transfer dialog,
 * confirms on the detail dialog, and reads the created order back from the backend.
 */
package member.mine

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.res.primary.ViewIds
import com.melnetia.jalralio.R
import appbackend.SignedInAppTestBase
import com.jalralio.member_mine.ui.coins_seller.JaldeNixActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Account job 39: the coin seller's screen shows my gold beans and my transfer orders in progress, which follow the member's payment. */
@RunWith(RobolectricTestRunner::class)
class CoinSellerJobTest : SignedInAppTestBase() {

    @Test
    fun myGoldBeansAndOrderInProgressShowAndTheOrderTurnsToConfirmWhenTheMemberPays() {
        val me = signIn("seller")
        val buyer = member("Rosa")
        otherPhone(me, "_stub/credit_gold_beans", """{"member_id":"$me","count":500}""")
        // The order exists before the screen opens, so the list's first load already holds it.
        otherPhone(me, "asset/v1/gold_bean_start", """{"target_id":"$buyer","transfer_count":200,"note":"for Rosa"}""")

        val activity = Robolectric.buildActivity(JaldeNixActivity::class.java).setup().get()
        val balance = activity.findViewById<TextView>(ViewIds.tabTitleText)
        // The balance loads after setup, so the test waits for the text to read 500 before
        // asserting it.
        settle { balance.text.toString() == "500" }
        assertEquals("500", balance.text.toString())
        val list = activity.findViewById<RecyclerView>(ViewIds.transfer_recycler_view)
        settle { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Rosa", row.findViewById<TextView>(ViewIds.detail_second_text).text.toString())
        assertEquals("200", row.findViewById<TextView>(ViewIds.detail_first_text).text.toString())

        // the member marks it paid on their phone: the seller's IM client is told and the row changes in place
        val orderId = row.findViewById<TextView>(ViewIds.detail_sixth_text).text.removePrefix("ID:")
        // The order id is read from the sixth detail field with its ID: prefix removed, and is
        // sent unquoted as the paid order.
        otherPhone(buyer, "asset/v1/gold_bean_user_paid", """{"order_id":$orderId}""")
        // Each call lays the list out again and reads row 0's title anew, because the row changes
        // in place after the payment notice.
        val title = { list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(ViewIds.detail_title_text).text.toString() }
        settle { title() == "Confirm received" }
        assertEquals("Confirm received", title())
    }

    @Test
    fun aTransferToAMemberTypedOnTheSellersScreenCreatesItsOrder() {
        val me = signIn("seller")
        val buyer = member("Rosa")
        otherPhone(me, "_stub/credit_gold_beans", """{"member_id":"$me","count":500}""")
        val activity = Robolectric.buildActivity(JaldeNixActivity::class.java).setup().get()
        settle { activity.findViewById<TextView>(ViewIds.tabTitleText).text.toString() == "500" }

        // the transfer button, then the member's id and the count typed in, then the member's card confirmed
        activity.findViewById<View>(R.id.tabStateLayout).performClick()
        // Looks up a dialog by tag, and the nullable cast yields null while that dialog is not yet
        // added.
        val dialog = { tag: String -> activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment? }
        settle { dialog("InitiateTransferDialog")?.view != null }
        val form = dialog("InitiateTransferDialog")!!.requireView()
        form.findViewById<EditText>(ViewIds.codeInput).setText(buyer)
        form.findViewById<EditText>(ViewIds.nameInput).setText("200")
        form.findViewById<View>(R.id.dialogStateText).performClick()
        settle { dialog("TransferDetailDialog")?.view != null }
        assertNotNull(dialog("TransferDetailDialog")?.view)
        dialog("TransferDetailDialog")!!.requireView().findViewById<View>(R.id.gridStateText).performClick()

        // Reads the seller's type 1 orders straight from the backend, so the check covers what the
        // confirm click sent rather than what the screen shows.
        val orders = { otherPhone(me, "asset/v1/gold_bean_order_list", """{"type":1}""").getAsJsonObject("data").getAsJsonArray("list") }
        settle { orders().size() == 1 }
        assertEquals(1, orders().size())
        assertEquals(buyer, orders()[0].asJsonObject.get("target_id").asString)
        assertEquals(200, orders()[0].asJsonObject.get("transfer_count").asInt)
    }
}
