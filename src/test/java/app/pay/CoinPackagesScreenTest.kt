package app.pay

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appbackend.StubBackend
import com.android.billingclient.api.BillingClientStandIn
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldActivity
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog
import com.pelvinix.jalralio.products.records.GoldConsumeRecordActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Jobs 18, 19, 22 and 26 on the gold-coin page and sheet: it lists the backend's coin packages at the prices Google Play gives;
 * a package bought there counts once the server confirms the purchase, and the coin records list it.
 */
@RunWith(RobolectricTestRunner::class)
class CoinPackagesScreenTest {

    companion object {
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    @After
    fun tearDown() {
        BillingClientStandIn.reset()
        TallaLinServiceManager.release2()
        stopKoin()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Runs the main looper until [activity] shows [text] [times] times or 20 s pass; returns the texts shown. */
    private fun waitFor(activity: Activity, text: String, times: Int = 1): List<String> {
        val end = System.currentTimeMillis() + 20_000
        var shown = emptyList<String>()
        while (shown.count { it == text } < times && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shown = texts(activity.window.decorView)
        }
        return shown
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun thePageListsTheBackendsPackagesWithPlayPrices() {
        BillingClientStandIn.offer("coins_60", "€0.99", 990_000, "EUR")
        BillingClientStandIn.offer("coins_300", "€4.99", 4_990_000, "EUR")
        val activity = Robolectric.buildActivity(PurchaseGoldActivity::class.java).setup().get()
        val shown = waitFor(activity, "€4.99")
        assertTrue("shown: $shown", shown.containsAll(listOf("60", "€0.99", "300", "€4.99")))
    }

    /** Job 22: the "not enough coins" sheet offers the same packages. */
    @Test
    fun theNotEnoughCoinsSheetOffersThePackages() {
        BillingClientStandIn.offer("coins_60", "€0.99", 990_000, "EUR")
        val sheet = Robolectric.buildActivity(PurchaseGoldCoinBottomDialog::class.java).setup().get()
        val shown = waitFor(sheet, "€0.99")
        assertTrue("shown: $shown", shown.containsAll(listOf("60", "€0.99")))
    }

    @Test
    fun aPackageBoughtOnThePageIsCreditedAndListedInTheCoinRecords() {
        BillingClientStandIn.offer("coins_300", "€4.99", 4_990_000, "EUR")
        BillingClientStandIn.payNextPurchase("tok-page")
        URL(backend.baseUrl() + "_stub/confirm_purchase?token=tok-page").readText()
        val page = Robolectric.buildActivity(PurchaseGoldActivity::class.java).setup().get()
        waitFor(page, "€4.99")
        var item: View? = find(page.window.decorView, "300")
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        // The balance shows the 300 coins (beside the package's own "300") once the server credited them.
        val shownAfter = waitFor(page, "300", times = 2)
        assertTrue("shown: $shownAfter", shownAfter.count { it == "300" } == 2)
        page.findViewById<View>(com.melnetia.jalralio.R.id.leftButton).performClick()
        val records = Robolectric.buildActivity(GoldConsumeRecordActivity::class.java,
            shadowOf(page).nextStartedActivity).setup().get()
        val shown = waitFor(records, "+300")
        assertTrue("shown: $shown", shown.contains("+300"))
    }
}
