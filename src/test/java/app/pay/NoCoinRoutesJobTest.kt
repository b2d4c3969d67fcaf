/*
 * Each test signs in and has the backend answer one route with an ApiError. It then sets off that
 * request either by routing to the moment detail page or by a direct Retrofit call through the
 * shared `request` handling. startedScreen then drains started intents until one for
 * PurchaseGoldCoinBottomDialog appears.
 */
package app.pay

import android.app.Activity
import android.content.Intent
import app.router.Router
import appbackend.Api
import appbackend.SignedInAppTestBase
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.core.common.api.ResponseBaseBean
import com.jalralio.feature.moment.display.ui.detail.PostDetailActivity
import com.melnetia.jalralio.R
import com.pelvinix.jalralio.products.purchase.goldcoin.PurchaseGoldCoinBottomDialog
import core.CommonCore
import network.request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.http.GET
import java.lang.ref.WeakReference

/**
 * Core jobs 8 and 22: the server's "not enough coins" answers (10004 through the moment page, 50002 through the
 * shared request handling) open the top-up sheet by the routes the error handler names.
 */
@RunWith(RobolectricTestRunner::class)
class NoCoinRoutesJobTest : SignedInAppTestBase() {

    /** An app API path that only this test's stand-in route answers. */
    interface RoseCheckApi {
        /**
         * A relative path joined to the service's base URL; the test registers the same string as
         * a backend route.
         */
        @GET("test/v1/rose_check")
        fun check(): Call<ResponseBaseBean<Any>>
    }

    /**
     * Uses `started ?:` to keep the first match across settle passes. Intents for other screens
     * are consumed and dropped. It returns null when no sheet was ever started.
     */
    private fun startedScreen(): Intent? {
        var started: Intent? = null
        settle {
            started = started ?: generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == PurchaseGoldCoinBottomDialog::class.java.name }
            started != null
        }
        return started
    }

    @Test
    fun aMomentRefusedForWantOfCoinsOpensTheTopUpSheet() {
        signIn("reader")
        backend.route("moment/v1/detail") { throw Api.ApiError(10004, "not enough coins") }
        val top = Robolectric.buildActivity(Activity::class.java).setup().get()
        CommonCore.helper.currentActivity = WeakReference(top)
        Router.navigateWithParams("/moment/detail", "moment_id" to "m1")
        // Waits until the router has started the detail screen from top.
        settle { shadowOf(top).peekNextStartedActivity() != null }
        // The theme is set on the built activity before setup runs its lifecycle.
        Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(top).nextStartedActivity)
            .apply { get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar) }.setup()

        assertEquals(PurchaseGoldCoinBottomDialog::class.java.name, startedScreen()?.component?.className)
    }

    @Test
    fun aCallNeedingRosesOpensTheTopUpSheet() {
        signIn("giver")
        backend.route("test/v1/rose_check") { throw Api.ApiError(50002, "not enough roses") }

        // The empty handler leaves the 50002 answer to the shared request handling.
        ApiService.createService(RoseCheckApi::class.java).check().request {}

        assertEquals(PurchaseGoldCoinBottomDialog::class.java.name, startedScreen()?.component?.className)
    }
}
