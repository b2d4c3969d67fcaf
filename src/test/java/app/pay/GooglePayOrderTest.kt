/*
 * Tests Google Play coin purchases end to end against a StubBackend that is started once for the
 * class and whose base URL is published in the "app.server.host" system property before any test
 * runs. Each test seeds BillingClientStandIn with offers, a paid next purchase or an owned
 * purchase, then drives the app's pay code. It pumps the Robolectric main looper with idleUntil
 * while background work finishes, and reads the backend's order list and wallet over plain HTTP.
 * tearDown clears the billing client, TallaLinServiceManager and Koin after every test.
 */
package app.pay

import android.os.Looper
import app.callbacks.PaymentCallback
import app.live.model.PayMethodResult
import app.repo.ProductRepoImpl
import appbackend.StubBackend
import com.android.billingclient.api.BillingClientStandIn
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.tallalin.common.bean.BasePayEnum
import com.obrovan.core.tallalin.common.callback.TallaLinStatus
import com.obrovan.core.tallalin.common.callback.bean.TallaLinBean
import com.obrovan.core.tallalin.googlepay.bean.GooglePayProductInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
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
import repo2.PayDataSourceImpl
import repo2.ProductApi
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class GooglePayOrderTest {

    companion object {
        /**
         * Assigned only in startBackend; touching it before that throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var backend: StubBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StubBackend.start(0)
            // Set before any test body runs and removed in stopBackend before the backend shuts
            // down.
            System.setProperty("app.server.host", backend.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            System.clearProperty("app.server.host")
            backend.stop()
        }
    }

    @org.junit.After
    fun tearDown() {
        // Resets the shared billing offers and purchases and the payment manager, so one test's
        // purchases cannot be seen by the next.
        BillingClientStandIn.reset()
        TallaLinServiceManager.release2()
        stopKoin()
    }

    /** Runs the main looper until [done] or 20 s. */
    private fun idleUntil(done: () -> Boolean) {
        // A 20 000 ms deadline; at 20 ms of sleep per pass that is at most about 1000 passes. On
        // timeout it returns quietly and the caller's assertions report the failure.
        val end = System.currentTimeMillis() + 20_000
        // The condition is checked before idling, so a condition that is already true returns at
        // once. The sleep lets work on other threads progress between looper drains.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun initGooglePay(activity: android.app.Activity) {
        // Products reported to the listener are ignored; the config asks only for "coins_60" on
        // the "gold_coin_page" page.
        TallaLinServiceManager.initialize(activity, object : app.callbacks.ProductListener {
            override fun <T : com.obrovan.core.tallalin.common.bean.BaseProductInfo?> onProductsLoaded(
                loaded: Boolean, products: Map<String, T>?) {}
        }) { items = listOf("coins_60"); title = "gold_coin_page" }
    }

    /**
     * Both cancel and failure land in failed, so a test cannot tell them apart, and a later
     * callback overwrites an earlier one.
     */
    private class Outcome : PaymentCallback {
        var paid: TallaLinBean? = null
        var failed: TallaLinBean? = null
        override fun onPayCreated(tallaLinBean: TallaLinBean) { paid = tallaLinBean }
        override fun onPayCancelled(tallaLinBean: TallaLinBean) { failed = tallaLinBean }
        override fun onPayFailed(tallaLinBean: TallaLinBean) { failed = tallaLinBean }
    }

    /**
     * Paths carry no leading slash and are joined straight onto baseUrl().
     */
    private fun stub(path: String) = URL(backend.baseUrl() + path).readText()

    /**
     * For a wallet body containing "gold_count":120 this returns 120; a missing field makes `!!`
     * throw.
     */
    private fun gold() = Regex("\"gold_count\":(\\d+)").find(stub("asset/v1/wallet"))!!.groupValues[1].toInt()

    @Test
    fun coinPackagesAreListedFromTheBackendWithPlayPrices() {
        BillingClientStandIn.offer("coins_60", "€0.99", 990_000, "EUR")
        BillingClientStandIn.offer("coins_300", "€4.99", 4_990_000, "EUR")
        val repo = ProductRepoImpl(ApiService.createService(ProductApi::class.java), PayDataSourceImpl())
        // Runs on the IO dispatcher so that this thread stays free to pump the main looper; the
        // await below returns at once because the call has already completed.
        val result = GlobalScope.async(Dispatchers.IO) { repo.getInviteDetail("gold_coin_page", "default") }
        idleUntil { result.isCompleted }
        assertTrue("no answer", result.isCompleted)
        // The cast throws ClassCastException if the repository answered with anything other than
        // Loaded.
        val loaded = runBlocking { result.await() } as PayMethodResult.Loaded
        assertEquals(listOf("google_pay", "card"), loaded.payMethods.map { it.payMethod })
        assertEquals(listOf("coins_60" to "€0.99", "coins_300" to "€4.99"),
            loaded.payMethods[0].products!!.map { it.id to it.price })
    }

    @Test
    fun anUnpaidGooglePlayPurchaseMakesAServerOrderButCreditsNothing() {
        // No payNextPurchase is set up here, so the purchase is never reported paid.
        BillingClientStandIn.offer("coins_60", "€0.99", 990_000, "EUR")
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        initGooglePay(activity)
        val goldBefore = gold()
        val product = GooglePayProductInfo().apply { productId = "coins_60"; googlePrice = "€0.99" }
        val outcome = Outcome()
        assertTrue(TallaLinServiceManager.pay(activity, BasePayEnum.GOOGLE, product, outcome))
        // This waits for the loose text "unpaid"; the next line then checks the exact state field.
        idleUntil { stub("_stub/orders").contains("unpaid") }
        assertTrue(stub("_stub/orders").contains("\"state\":\"unpaid\""))
        assertEquals("coins_60", outcome.failed!!.productId)
        assertEquals(null, outcome.paid)
        assertEquals(goldBefore, gold())
    }

    @Test
    fun aPaidPurchaseCountsOnlyOnceTheServerConfirmsIt() {
        BillingClientStandIn.offer("coins_300", "€4.99", 4_990_000, "EUR")
        // The token is marked paid on the billing side and confirmed on the server before pay
        // runs, so the server can credit 300 coins.
        BillingClientStandIn.payNextPurchase("tok-300")
        stub("_stub/confirm_purchase?token=tok-300")
        val goldBefore = gold()
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        initGooglePay(activity)
        val product = GooglePayProductInfo().apply { productId = "coins_300"; googlePrice = "€4.99" }
        val outcome = Outcome()
        assertTrue(TallaLinServiceManager.pay(activity, BasePayEnum.GOOGLE, product, outcome))
        idleUntil { outcome.paid != null || outcome.failed != null }
        assertEquals("coins_300", outcome.paid!!.productId)
        assertTrue(stub("_stub/orders").contains("\"state\":\"paid\""))
        assertEquals(goldBefore + 300, gold())
    }

    @Test
    fun anUnconsumedPurchaseIsRecoveredOnceTheServerConfirmsIt() {
        // Creates the server order directly. Its out_trade_no is then tied to an owned but
        // unconsumed purchase, which only the retry manager can settle.
        val order = stub("_stub/new_order?product_id=coins_60")
        val tradeNo = Regex("\"out_trade_no\":\"(\\w+)\"").find(order)!!.groupValues[1]
        BillingClientStandIn.own("coins_60", "tok-lost", tradeNo)
        stub("_stub/confirm_purchase?token=tok-lost")
        val goldBefore = gold()
        retry.PayRetryManager.startPayRetry(0, 1, 1)
        // An empty owned list means the purchase was consumed.
        idleUntil { BillingClientStandIn.owned().isEmpty() }
        assertTrue(BillingClientStandIn.owned().isEmpty())
        assertEquals(goldBefore + 60, gold())
        // `[^}]*` keeps the match inside this trade number's own object, so another order's paid
        // state cannot satisfy it.
        assertTrue(Regex("\"$tradeNo\":\\{[^}]*\"state\":\"paid\"").containsMatchIn(stub("_stub/orders")))
    }
}
