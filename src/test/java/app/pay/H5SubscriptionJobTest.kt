package app.pay

import android.app.Activity
import android.os.Looper
import app.router.Router
import appbackend.SignedInAppTestBase
import com.android.billingclient.api.BillingClientStandIn
import com.melnetia.jalralio.h5.javascript.JalralioJavascriptInterface
import com.obrovan.core.webview.ui.CommonWebViewActivity
import core.CommonCore
import com.google.gson.JsonParser
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference
import java.net.URL

/**
 * Core job 23: an H5 page asks the bridge for a subscription's prices and gets each base plan's Google Play price;
 * buying a plan from the page, once Play reports it paid, makes the server's order for it, has it confirmed paid and
 * closes the page.
 * Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class H5SubscriptionJobTest : SignedInAppTestBase() {

    private fun familyPage(): CommonWebViewActivity {
        BillingClientStandIn.reset()
        BillingClientStandIn.offerSubscription("family_vip", "monthly", "€2.99", 2_990_000, "EUR")
        signIn("Vera")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/webview", "page_url" to "https://h5.app.example/family")
        shadowOf(Looper.getMainLooper()).idle()
        return Robolectric.buildActivity(CommonWebViewActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
    }

    private fun bridge(page: CommonWebViewActivity) =
        shadowOf(CommonWebViewActivity.getActivityWebView(page)!!.getWebView()).getJavascriptInterface("Mi") as JalralioJavascriptInterface

    @Test
    fun anH5PageGetsTheSubscriptionsBasePlanPrices() {
        val page = familyPage()
        val web = shadowOf(CommonWebViewActivity.getActivityWebView(page)!!.getWebView())

        (web.getJavascriptInterface("Mi") as JalralioJavascriptInterface)
            .getSubscriptionPrices("""{"productId":"family_vip","callback":"onPrices"}""")
        settle { web.lastLoadedUrl.startsWith("javascript:onPrices(") }

        assertEquals("€2.99", JSONObject(web.lastLoadedUrl.substringAfter("(`").substringBeforeLast("`)")).getString("monthly"))
    }

    @Test
    fun aPaidSubscriptionOrdersThePlanAndClosesThePage() {
        val page = familyPage()
        BillingClientStandIn.payNextPurchase("tok-family")
        URL(backend.baseUrl() + "_stub/confirm_purchase?token=tok-family").readText()

        bridge(page).paySubscription("""{"productId":"family_vip","planId":"monthly"}""")
        settle { page.isFinishing }

        // The server's order for the plan, confirmed paid (google_pay_result) though the bridge disconnects at once.
        fun orders() = JsonParser.parseString(URL(backend.baseUrl() + "_stub/orders").readText()).asJsonObject
            .getAsJsonObject("data").entrySet().map { it.value.asJsonObject }
        settle { orders().any { it.get("state").asString == "paid" } }
        assertEquals(listOf("family_vip" to "paid"), orders().map { it.get("product_id").asString to it.get("state").asString })
        assertTrue(page.isFinishing)
    }
}
