package app.module4

import app.route3.RouteDispatcher
import appbackend.SignedInAppTestBase
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melnetia.jalralio.MainActivity
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Core job 3 and account job 2: a main_tab link (`/schema/main_tab`, MainTabHandler → `/app/main`) brings the home
 * screen back on the tab it names. Its own class: the router keeps the first Application it was given.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabLinkJobTest : SignedInAppTestBase() {

    @Test
    fun aMainTabLinkOpensHomeOnItsTab() {
        signIn("Tia")
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        generateSequence { shadowOf(app).nextStartedActivity }.count()

        RouteDispatcher.dispatchUrl("jalralio://app/main_tab?tag=me")
        val back = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component?.className)
        // CLEAR_TOP with SINGLE_TOP hands the link to the home screen already open.
        home.newIntent(back)

        assertEquals(R.id.main_mine_tab, home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId)
    }
}
