/*
 * Tests the diamond exchange and cash-out screens against the test backend's member store. Each
 * test writes diamond_count (and is_host) straight into the store, opens the screen, and then
 * checks both the displayed text and the stored counts. The exchange test follows the diamond deep
 * link through ExchangeDiamondHandler and then builds the activity from the intent that the
 * handler started, so the screen receives what the link passed. Lists are measured and laid out by
 * hand before any view holder is looked up.
 */
package exchange

import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.schema.handlers.ExchangeDiamondHandler
import app.ui.R
import appbackend.SignedInAppTestBase
import com.pelvinix.jalralio.products.purchase.exchange.ExchangeDiamondsActivity
import com.pelvinix.jalralio.products.records.DiamondConsumeRecordActivity
import core.CommonCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

/**
 * Core jobs 24 and 25: the diamond link opens my diamonds; an exchange item, once confirmed, turns diamonds into
 * gold coins, which my diamond records list (job 26); a host's withdraw button opens the cash-out page.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeDiamondsJobTest : SignedInAppTestBase() {

    @Test
    fun confirmedExchangeTurnsDiamondsIntoCoins() {
        val me = signIn("Dora")
        // The member object read from the store is changed in place by apply and saved back, which
        // gives the member a balance of 300 diamonds.
        backend.store().saveMember(me, backend.store().member(me).apply { addProperty("diamond_count", 300) })

        ExchangeDiamondHandler().handle(Uri.parse("jalralio://app/schema/diamond"))
        // The handler starts the screen from the application, so the started intent is read from
        // the application's shadow rather than from an activity's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ExchangeDiamondsActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(ExchangeDiamondsActivity::class.java, intent).setup().resume().get()
        val balance = activity.findViewById<TextView>(R.id.ageView)
        val items = activity.findViewById<RecyclerView>(R.id.contentRecyclerView)
        // Both conditions are needed: the balance must read 300 and the two exchange items must
        // have loaded before an item can be tapped.
        settle { balance.text == "300" && (items.adapter?.itemCount ?: 0) == 2 }
        assertEquals("300", balance.text.toString())
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the list is
        // given bounds of 1000 by 1000 first.
        items.measure(0, 0)
        items.layout(0, 0, 1000, 1000)

        // The first item (100 diamonds for 100 coins) asks for confirmation first.
        items.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The dialog's actionButton confirms the exchange; no server call is expected before this
        // click.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.actionButton).performClick()
        // The displayed balance drops from 300 to 200 once the 100-diamond item has been
        // exchanged.
        settle { balance.text == "200" }

        assertEquals("200", balance.text.toString())
        // The server side is checked as well: the store now holds 200 diamonds and 100 gold coins.
        assertEquals(200L, backend.store().member(me).get("diamond_count").asLong)
        assertEquals(100L, backend.store().member(me).get("gold_count").asLong)

        // Job 26: my diamond records list the exchange
        val records = Robolectric.buildActivity(DiamondConsumeRecordActivity::class.java).setup().get()
        val list = records.mBinding.recyclerView
        settle { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // The record shows the spent diamonds as a negative amount, -100 for this exchange.
        assertEquals("-100", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.recordAmount).text.toString())
    }

    @Test
    fun hostWithdrawOpensCashOutPage() {
        val me = signIn("Hana")
        backend.store().saveMember(me, backend.store().member(me).apply {
            addProperty("diamond_count", 80)
            addProperty("is_host", true)
        })
        // The screen is built without an intent here, and the host status is read from the seeded
        // store.
        val activity = Robolectric.buildActivity(ExchangeDiamondsActivity::class.java).setup().resume().get()
        val footer = activity.findViewById<android.view.View>(R.id.footerLayout)
        // The footer appears only after the member loads as a host, and its status text shows the
        // 80 diamonds that were seeded.
        settle { footer.visibility == android.view.View.VISIBLE }
        assertEquals("80 diamonds", activity.findViewById<TextView>(R.id.statusView).text.toString())

        // The withdraw route starts from the tracked current activity, so the tracker is pointed
        // at this screen, and its shadow is the one polled below.
        CommonCore.helper.currentActivity = WeakReference(activity)
        activity.findViewById<android.view.View>(R.id.messageButton).performClick()
        var page: android.content.Intent? = null
        // The intent may be started asynchronously, so the test polls until one appears and then
        // keeps it.
        settle { page = shadowOf(activity).nextStartedActivity; page != null }
        assertEquals("https://h5.cashout.example/webview/page/view/cashOut/index.html", page!!.getStringExtra("page_url"))
    }
}
