package app.webview

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import app.module4.AppConfig
import app.network.NetworkManager
import app.router.Router
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.h5.javascript.JalralioJavascriptInterface
import com.obrovan.core.webview.ui.CommonWebViewActivity
import com.obrovan.core.webview.ui.TransparentWebViewActivity
import core.CommonCore
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.ref.WeakReference

/**
 * Jobs 27 and 28: the route /webview opens the H5 page at its page_url, with the JS bridge "Mi" that
 * WebViewInitializer (started from AppHolder) set; the bridge answers the page's call through its callback, and the
 * title bar's top-left Back closes the page.
 */
@RunWith(RobolectricTestRunner::class)
class H5PageJobsTest : SignedInAppTestBase() {

    @Test
    fun routedPageLoadsTheBridgeAnswersWithTheSignedInSessionAndTopLeftBackCloses() {
        signIn("Lucia")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/webview", "page_url" to "https://h5.app.example/task")
        shadowOf(Looper.getMainLooper()).idle()
        val page = Robolectric.buildActivity(CommonWebViewActivity::class.java, shadowOf(top).nextStartedActivity)
            .setup().get()
        val customWebView = CommonWebViewActivity.getActivityWebView(page)!!
        assertTrue(customWebView.getLastUrl(), customWebView.getLastUrl()!!.startsWith("https://h5.app.example/task"))
        val web = shadowOf(customWebView.getWebView())

        val bridge = web.getJavascriptInterface("Mi") as JalralioJavascriptInterface
        // The bridge's token call answers once a token exchange under way (a sign-in request's 401) has ended; a token
        // still good (no refresh due) answers as a refreshed one: the API's address.
        bridge.web_getAuthInfo("onAuth")
        settle { web.lastLoadedUrl.startsWith("javascript:onAuth(") }
        assertEquals("javascript:onAuth(`${NetworkManager.getApiEndpoint()}`)", web.lastLoadedUrl)
        bridge.web_getUserInfo("onUserInfo")
        settle { web.lastLoadedUrl.startsWith("javascript:onUserInfo(") }
        val info = JSONObject(web.lastLoadedUrl.substringAfter("(`").substringBeforeLast("`)"))
        assertEquals(NetworkManager.getApiEndpoint(), info.getString("auth_token"))
        assertEquals(AppConfig.getServerHost(), info.getString("httpUrl"))
        assertTrue(info.getString("auth_token").isNotEmpty())

        // The bar's top-left Back asks the page, which answers "null" without onCallBackFunction, and the page closes.
        val bar = CommonWebViewActivity.getActivityTitleBar(page)
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + bar.height / 2f, at[1] + bar.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("onCallBackFunction()", web.lastEvaluatedJavascript)
        web.lastEvaluatedJavascriptCallback.onReceiveValue("null")
        assertTrue(page.isFinishing)
    }

    @Test
    fun theTransparentPageLoadsAnAllowedUrlAndLoadsNothingOfABlockedOne() {
        signIn("Lucia")
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        fun open(url: String): TransparentWebViewActivity {
            Router.navigateWithParams("/webview/transparent", "page_url" to url)
            shadowOf(Looper.getMainLooper()).idle()
            return Robolectric.buildActivity(TransparentWebViewActivity::class.java, shadowOf(top).nextStartedActivity)
                .setup().get()
        }
        fun webViews(v: View): List<WebView> = if (v is WebView) listOf(v)
            else (0 until ((v as? ViewGroup)?.childCount ?: 0)).flatMap { webViews((v as ViewGroup).getChildAt(it)) }

        val allowed = open("https://h5.app.example/sign_in")
        assertFalse(allowed.isFinishing)
        assertTrue(webViews(allowed.window.decorView).any { shadowOf(it).getJavascriptInterface("Mi") != null })

        // A page that the settings' block rules name closes before a web view with the bridge is made for it.
        WebViewManager.currentConfig().urlRules.blockRules = listOf("https://ads\\.example/.*")
        val blocked = open("https://ads.example/offer")
        assertTrue(blocked.isFinishing)
        assertEquals(emptyList<WebView>(), webViews(blocked.window.decorView))
    }
}
