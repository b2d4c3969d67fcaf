package app.webview

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import appbackend.StubBackend
import com.melnetia.jalralio.R
import com.obrovan.core.webview.view.CustomWebView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 29: a page on a trusted H5 host is loaded with the app's headers; a page on another host gets none.
 * The trusted hosts and the header switch are the values WebViewInitializer gives WebViewManager.
 */
@RunWith(RobolectricTestRunner::class)
class WebViewHeadersTest {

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
        stopKoin()
    }

    @Test
    fun trustedHostGetsAppHeadersAndOtherHostNone() {
        val app = RuntimeEnvironment.getApplication()
        WebViewManager.configure(app) {
            // A debug build (WebViewInitializer's setting here) trusts every host; the rule is a release build's.
            debug = false
            h5HostConfig.prodHost = "h5.app.example"
            h5HostConfig.testHost = "h5-test.app.example"
            analyticBaseUrl = "https://h5.app.example/webview/page/view/appsmith/shell/index.html"
            analyticBaseHost = "app.example"
            enabled = true
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        // One CustomWebView a page, as each H5 screen builds its own.
        fun open(url: String) = CustomWebView.Builder(activity)
            .setContainerView(ConstraintLayout(activity).also { activity.setContentView(it) })
            .setShowLoading(false).build()
            .go(url).let { shadowOf(it.getWebView()).also { shadowOf(Looper.getMainLooper()).idle() } }

        val trusted = open("https://h5.app.example/task")
        assertTrue(trusted.lastLoadedUrl, trusted.lastLoadedUrl.startsWith("https://h5.app.example/task"))
        val headers = trusted.lastAdditionalHttpHeaders
        assertTrue(headers.toString(), headers.containsKey("Codetag") && headers.containsKey("Authorization"))

        val other = open("https://cdn.app.example/banner.html")
        assertEquals("https://cdn.app.example/banner.html", other.lastLoadedUrl)
        assertEquals(emptyMap<String, String>(), other.lastAdditionalHttpHeaders)
    }
}
