package app.home

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.router.RouterCore
import app.router.table.RouteInfo
import app.router.table.RouteTable
import com.obrovan.base.router.constant.RouteType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import org.robolectric.RuntimeEnvironment
import com.melnetia.jalralio.R
import com.pelvinix.jalralio.feature.home.recommend.dialog.NotificationTurnOnTipDialog
import com.pelvinix.jalralio.feature.home.recommend.fragments.TabHomeFragment
import app.module2.RecommendState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home tab as the main navigation graph's start destination. */
internal fun openHomeTab(): Pair<FragmentActivity, TabHomeFragment> {
    // The moments and shorts pages are the moments part's screens: plain fragments stand for them here.
    RouterCore.registry.register(RouteTable().apply {
        for (path in listOf("/moment/list", "/moments/shorts_list")) {
            routes[path] = RouteInfo(path, RouteType.FRAGMENT, Fragment::class.java)
        }
    })
    return openAsStartDestination<TabHomeFragment>()
}

/** A screen as a navigation graph's start destination, where NavHostFragment.findNavController works. */
internal inline fun <reified F : Fragment> openAsStartDestination(): Pair<FragmentActivity, F> {
    // The app's dialogs are AppCompat dialogs: the screen wears the AppCompat theme the main screen has.
    val controller = Robolectric.buildActivity(FragmentActivity::class.java)
    controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar)
    val activity = controller.setup().get()
    val host = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    host.navController.graph = host.navController.createGraph(startDestination = "home") { fragment<F>("home") }
    shadowOf(Looper.getMainLooper()).idle()
    return activity to host.childFragmentManager.primaryNavigationFragment as F
}

/** D17/D18: the home tab opens with its sub-tabs; with location off it shows the tip bar and the location guide; asked to, it offers the notification switch. */
@RunWith(RobolectricTestRunner::class)
class HomeTabJobsTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun locationOffShowsTheTipBarAndTheGuide() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)

        val (_, home) = openHomeTab()
        val root = home.requireView()
        assertEquals(4, root.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).adapter!!.count)
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.tipView).visibility)
        assertNotNull(home.childFragmentManager.findFragmentByTag("GuideRequestLocationDialog"))

        // With location switched on, the next resume hides the tip bar.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        home.onPause()
        home.onResume()
        assertEquals(View.GONE, root.findViewById<View>(R.id.tipView).visibility)
    }

    @Test
    fun notificationAskShowsTheTurnOnTipWhileNotificationsAreOff() {
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        openHomeTab()
        // MainActivity's notification ask posts 0 when notifications can show, 1 when they can't.
        RecommendState.instance.postTabEvent(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog() !is NotificationTurnOnTipDialog)

        RecommendState.instance.postTabEvent(1)
        shadowOf(Looper.getMainLooper()).idle()
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip is NotificationTurnOnTipDialog && tip.isShowing)
    }
}
