package app.pay

import android.app.Activity
import android.os.Looper
import app.router.Router
import appbackend.SignedInAppTestBase
import com.android.billingclient.api.BillingClientStandIn
import com.melnetia.jalralio.h5.javascript.JalralioJavascriptInterface
import com.obrovan.core.webview.ui.CommonWebViewActivity
import core.CommonCore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * Core job 23: an H5 page asks the bridge for a subscription's prices and gets each base plan's Google Play price.
 * Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class H5SubscriptionJobTest : SignedInAppTestBase() {

    @Test
    fun anH5PageGetsTheSubscriptionsBasePlanPrices() {
        BillingClientStandIn.reset()
        BillingClientStandIn.offerSubscription("family_vip", "monthly", "€2.99", 2_990_000, "EUR")
        signIn("Vera")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/webview", "page_url" to "https://h5.app.example/family")
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        val web = shadowOf(CommonWebViewActivity.getActivityWebView(page)!!.getWebView())

        (web.getJavascriptInterface("Mi") as JalralioJavascriptInterface)
            .getSubscriptionPrices("""{"productId":"family_vip","callback":"onPrices"}""")
        settle { web.lastLoadedUrl.startsWith("javascript:onPrices(") }

        assertEquals("€2.99", JSONObject(web.lastLoadedUrl.substringAfter("(`").substringBeforeLast("`)")).getString("monthly"))
    }
}
