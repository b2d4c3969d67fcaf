package location

import app.core2.ActivityUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether asking for the location permission makes sense now: only when the device has the Google Play
 * location services this package locates with (GmsLocationProvider). PermissionManager2 answers a location
 * request with "denied" otherwise.
 */
object LocationPermissionChecker {

    fun isAvailable(): Boolean = try {
        GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(ActivityUtils.getAppContext()) == ConnectionResult.SUCCESS
    } catch (e: Exception) {
        false
    }
}
