/*
 * Supplies device locations from Google Play services' fused location client in two ways: a
 * blocking read of the last known fix and a one-shot current-location request. requestLocation
 * first checks the location permission and Play services availability, then starts
 * getCurrentLocation with a cancellation token. Whichever task listener fires passes a
 * LocationModel or null, plus a reason string, to the caller's callback, and reports the outcome
 * and elapsed time to LocationService. A success-listener result is also stored with a wall-clock
 * timestamp in lastLocation and posted to locationLiveData, while the returned CancellableRequest
 * cancels the pending request through the shared token source.
 */
package location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData as y_2
import app.location3.LocationService
import app.location4.LocationCallback
import app.location4.LocationCancellable
import app.location4.LocationOptions
import app.location4.LocationProvider
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.obrovan.base.location.model.LocationModel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Permission is checked at runtime by hasLocationPermission before requestLocation uses the fused
 * client; getLastLocation makes no such check and catches and logs any exception instead.
 */
@SuppressLint("MissingPermission")
class GmsLocationProvider : LocationProvider {

    private val tag = GmsLocationProvider::class.java.simpleName
    private val locationLiveData: y_2<LocationModel?> = y_2()
    /**
     * Written by handleLocation on every success-listener result as the System.currentTimeMillis()
     * of that result paired with the model, which is null for an empty result; failures and
     * cancellations leave it unchanged.
     */
    @Volatile
    private var lastLocation: Pair<Long, LocationModel?>? = null

    override val name: String get() = "gms"

    /**
     * Blocks the calling thread for up to 30 seconds. Task listeners added without an executor run
     * on the main thread, so this must be called from another thread, or the wait always runs out
     * and null is returned.
     */
    override fun getLastLocation(context: Context): LocationModel? {
        return try {
            var location: LocationModel? = null
            val latch = CountDownLatch(1)
            LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnCompleteListener { task ->
                try {
                    // task.result throws for a failed task; the catch below logs it and location
                    // stays null.
                    location = task.result?.let {
                        toLocationModel(it)
                    }
                } catch (e: java.lang.Exception) {
                    LocationLogger.logger
                        .error(tag, e, "getLastKnownLocationSync :: LocationService Exception")
                }
                // countDown sits outside the inner try, so the waiting thread is released whether
                // or not reading the result threw.
                latch.countDown()
            }
            // The boolean from await is ignored; on timeout location is still null, so the method
            // returns null.
            latch.await(30, TimeUnit.SECONDS)
            location
        } catch (e: java.lang.Exception) {
            LocationLogger.logger
                .error(tag, e, "getLastKnownLocation :: error")
            null
        }
    }

    override fun requestLocation(
        context: Context,
        options: LocationOptions,
        callback: LocationCallback
    ): LocationCancellable? {
        // elapsedRealtime is monotonic, so every duration reported below is unaffected by
        // wall-clock changes.
        val start = SystemClock.elapsedRealtime()

        val hasPermission = hasLocationPermission(context)
        val isSupport = isGooglePlayServicesAvailable(context)

        // A missing permission and missing Play services both end here with the same "No
        // Permission" reason, and the null return leaves the caller nothing to cancel.
        if (!hasPermission || !isSupport) {
            LocationLogger.logger.e(
                tag, "getMyLocation :: error" +
                        ", hasPermission = $hasPermission" +
                        ", support = $isSupport"
            )
            callback.onLocation(null, "No Permission")
            LocationService.onLocationFailed(
                locationOptions = options,
                duration = SystemClock.elapsedRealtime() - start,
                success = false,
                reason = "No Permission"
            )
            return null
        }
        val source = CancellationTokenSource()
        // 102: balanced power accuracy
        val locationTask = LocationServices.getFusedLocationProviderClient(context)
            .getCurrentLocation(102, source.token)


        // Shared result path for the success listener: converts the fix, records it, then notifies
        // the callback and LocationService with success true for a fix or false with "empty
        // result" for null.
        val handleLocation = fun(location: Location?) {
            val locationModel = location?.let {
                toLocationModel(location)
            }
            lastLocation = System.currentTimeMillis() to locationModel
            // postValue delivers the model on the main thread later, so this is allowed from the
            // listener's thread.
            locationLiveData.postValue(locationModel)

            if (location != null) {
                callback.onLocation(locationModel, "")
                LocationService.onLocationFailed(
                    locationOptions = options,
                    duration = SystemClock.elapsedRealtime() - start,
                    success = true,
                    reason = "success"
                )
            } else {
                callback.onLocation(locationModel, "empty result")
                LocationService.onLocationFailed(
                    locationOptions = options,
                    duration = SystemClock.elapsedRealtime() - start,
                    success = false,
                    reason = "empty result"
                )
            }
        }
        // The success listener also receives null when no fix could be produced, which
        // handleLocation reports as an empty result.
        locationTask.addOnSuccessListener { location ->
            handleLocation.invoke(location)
        }.addOnFailureListener { exception ->
            callback.onLocation(null, "failure")
            LocationService.onLocationFailed(
                locationOptions = options,
                duration = SystemClock.elapsedRealtime() - start,
                success = false,
                reason = "failure"
            )
        }.addOnCanceledListener {
            // Reached when the token source is cancelled through CancellableRequest, since
            // cancelling the source cancels the task.
            callback.onLocation(null, "canceled")
            LocationService.onLocationFailed(
                locationOptions = options,
                duration = SystemClock.elapsedRealtime() - start,
                success = false,
                reason = "canceled"
            )
        }
        return CancellableRequest(source)
    }

    private fun hasLocationPermission(context: Context): Boolean {
        // From Android 10 (Q) on, coarse permission is enough; on older versions only fine
        // permission passes.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Any status other than SUCCESS counts as unavailable, including ones an update could resolve;
     * an exception also gives false.
     */
    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        return try {
            GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context)  == ConnectionResult.SUCCESS
        } catch (e: java.lang.Exception) {
            false
        }
    }

    /**
     * Accuracy is a Float in metres and toInt truncates it, so 12.9 becomes 12.
     */
    private fun toLocationModel(location: Location): LocationModel {
        return LocationModel(
            latitude = location.latitude,
            longitude = location.longitude,
            accuracy = location.accuracy.toInt()
        )
    }

    class CancellableRequest(val source: CancellationTokenSource) : LocationCancellable {

        /**
         * Exceptions from cancelling the token source are swallowed, so cancel never throws to the
         * caller.
         */
        override fun cancel() {
            try {
                source.cancel()
            } catch (e: java.lang.Exception) {
            }
        }
    }
}
