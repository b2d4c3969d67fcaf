package app.router

import android.app.Activity
import android.os.Looper
import com.jalralio.feature.login.main.activity.GuideActivity
import core.CommonCore
import java.lang.ref.WeakReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Core job 4: a route path opens, from the screen on top, the screen the route tables
 * (META-INF/services/app.module.IModule, loaded by AppHolder at start) name for it, with the link's query
 * parameters as extras.
 */
@RunWith(RobolectricTestRunner::class)
class RouteNavigationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * A screen on top. The foreground tracker registers with the first Application of the test JVM only, so
     * it is told of this test's screen directly.
     */
    private fun screenOnTop(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get().also {
        CommonCore.helper.currentActivity = WeakReference(it)
    }

    @Test
    fun aRoutePathOpensItsScreenWithTheQueryAsExtras() {
        val top = screenOnTop()

        Router.navigate("/login/guide?invite_id=42")
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(top).nextStartedActivity
        assertEquals(GuideActivity::class.java.name, started.component?.className)
        assertEquals("42", started.getStringExtra("invite_id"))
    }

    @Test
    fun aPathNoTableHoldsOpensNothing() {
        val top = screenOnTop()

        Router.navigate("/no/such/screen")
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(shadowOf(top).nextStartedActivity)
    }
}
