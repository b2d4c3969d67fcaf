package app.pay

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appbackend.StubBackend
import com.android.billingclient.api.BillingClientStandIn
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldActivity
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog
import com.pelvinix.jalralio.products.purchase.goldcoin.products.CustomProductFragment
import com.obrovan.core.tallalin.zalvelia.view.ZalveLiaWebView2Activity
import com.pelvinix.jalralio.products.records.GoldConsumeRecordActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
 * Jobs 18, 19, 20, 22 and 26 on the gold-coin page and sheet: it lists the backend's coin packages at the prices Google Play gives;
 * a package bought there, with Google Play or on the H5 channel's page, counts once the server confirms the payment,
 * and the coin records list it.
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

    /** Runs the main looper until [activity] shows [text] [times] times or [millis] pass; returns the texts shown. */
    private fun waitFor(activity: Activity, text: String, times: Int = 1, millis: Long = 20_000): List<String> {
        val end = System.currentTimeMillis() + millis
        var shown = emptyList<String>()
        while (shown.count { it == text } < times && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shown = texts(activity.window.decorView)
        }
        return shown
    }

    /** Runs the main looper until the page's balance reads [expected] or 20 s pass; returns the balance shown. */
    private fun waitForBalance(page: Activity, expected: Int): String {
        val balance = page.findViewById<TextView>(com.melnetia.jalralio.R.id.ageView)
        val end = System.currentTimeMillis() + 20_000
        while (balance.text.toString() != "$expected" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return balance.text.toString()
    }

    /** The coins the backend holds for whoever is not signed in. */
    private fun coins() = Regex("\"gold_count\":(\\d+)")
        .find(URL(backend.baseUrl() + "asset/v1/wallet").readText())!!.groupValues[1].toInt()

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
        // each pay method's tile shows the method's icon, which the server's icon URL serves
        val methods = activity.findViewById<RecyclerView>(com.melnetia.jalralio.R.id.itemRecyclerView)
        fun icons() = methods.apply { measure(0, 0); layout(0, 0, 1000, 200) }.let { list ->
            (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(com.melnetia.jalralio.R.id.payMethodIcon).drawable } }
        val end = System.currentTimeMillis() + 20_000
        while (icons().any { it == null } && System.currentTimeMillis() < end) waitFor(activity, "never", millis = 100)
        assertEquals(2, icons().count { it != null })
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
        val before = coins()
        val page = Robolectric.buildActivity(PurchaseGoldActivity::class.java).setup().get()
        waitFor(page, "€4.99")
        var item: View? = find(page.window.decorView, "300")
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        // The balance shows the 300 coins once the server credited them.
        assertEquals("${before + 300}", waitForBalance(page, before + 300))
        page.findViewById<View>(com.melnetia.jalralio.R.id.leftButton).performClick()
        val records = Robolectric.buildActivity(GoldConsumeRecordActivity::class.java,
            shadowOf(page).nextStartedActivity).setup().get()
        val shown = waitFor(records, "+300")
        assertTrue("shown: $shown", shown.containsAll(listOf("+300", "Top-up of 300 coins")))
    }

    /** Job 20: a package of the H5 channel opens the channel's page and counts once the channel reports it paid. */
    @Test
    fun aPackagePaidOnTheH5ChannelsPageCountsOnceTheChannelReportsItPaid() {
        BillingClientStandIn.offer("coins_60", "€0.99", 990_000, "EUR")
        val before = coins()
        val controller = Robolectric.buildActivity(PurchaseGoldActivity::class.java).setup()
        val page = controller.get()
        waitFor(page, "€0.99")
        val methods = page.findViewById<RecyclerView>(com.melnetia.jalralio.R.id.itemRecyclerView)
        methods.measure(0, 0)
        methods.layout(0, 0, 1000, 200)
        methods.getChildAt(1).performClick()
        waitFor(page, "never", times = 1, millis = 1_000)
        val channelPage = page.supportFragmentManager.fragments.filterIsInstance<CustomProductFragment>().single()
        var item: View? = find(channelPage.requireView(), "60")
        while (item != null && !item.hasOnClickListeners()) item = item.parent as? View
        item!!.performClick()
        val end = System.currentTimeMillis() + 20_000
        while (shadowOf(page).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(ZalveLiaWebView2Activity::class.java.name, opened.component!!.className)
        val tradeNo = Uri.parse(opened.getStringExtra("url")).getQueryParameter("out_trade_no")!!
        URL(backend.baseUrl() + "_stub/pay_order?out_trade_no=$tradeNo").readText()
        // Back from the channel's page, the page asks the server how the order went.
        controller.pause().resume()
        assertEquals("${before + 60}", waitForBalance(page, before + 60))
    }
}
