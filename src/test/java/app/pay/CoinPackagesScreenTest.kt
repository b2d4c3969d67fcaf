package app.pay

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appbackend.StubBackend
import com.android.billingclient.api.BillingClientStandIn
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldActivity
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

/** Job 18: the gold-coin page lists the backend's coin packages at the prices Google Play gives. */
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

    @Test
    fun thePageListsTheBackendsPackagesWithPlayPrices() {
        BillingClientStandIn.offer("coins_60", "€0.99", 990_000, "EUR")
        BillingClientStandIn.offer("coins_300", "€4.99", 4_990_000, "EUR")
        val activity = Robolectric.buildActivity(PurchaseGoldActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 20_000
        var shown = emptyList<String>()
        while (!shown.contains("€4.99") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            shown = texts(activity.window.decorView)
        }
        assertTrue("shown: $shown", shown.containsAll(listOf("60", "€0.99", "300", "€4.99")))
    }
}
