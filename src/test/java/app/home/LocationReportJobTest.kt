package app.home

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.view.View
import app.location4.LocationOptions
import appbackend.SignedInAppTestBase
import com.melnetia.jalralio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * D18: with location allowed and on, the home tab hides its tip bar and reports my location through the location
 * service (`GmsLocationProvider`). Its own class: the Play services client keeps the first test's threads.
 */
@RunWith(RobolectricTestRunner::class)
class LocationReportJobTest : SignedInAppTestBase() {

    @Test
    fun withLocationOnTheHomeTabReportsMyLocation() {
        val me = signIn("Located")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val (_, home) = openHomeTab()
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.tipView).visibility)
        settle { backend.store().member(me).has("current_location") }
        assertTrue(backend.store().member(me).has("current_location"))
        // The request asked for the "network" provider on its own options, not on the shared default.
        assertEquals("", LocationOptions.DEFAULT.provider)
    }
}
