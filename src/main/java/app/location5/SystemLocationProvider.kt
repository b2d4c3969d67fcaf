/*
 * Location provider backed by Android's LocationManager. getLastLocation reads a cached fix from
 * the first available of the fused, network and GPS providers. requestLocation checks permission,
 * picks a provider and asks for a fresh fix through LocationManagerCompat. That fix arrives on a
 * cached thread pool and goes through handleLocation, which converts it, stores it with a
 * timestamp and posts it to a LiveData. handleLocation then calls the callback and reports the
 * outcome and elapsed time to LocationService. The returned handle cancels the pending request
 * through a shared cancellation signal.
 */
package app.location5

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData as y_2
import app.location3.LocationLogAccess
import app.location3.LocationService
import app.location4.LocationCallback
import app.location4.LocationCancellable
import app.location4.LocationOptions
import app.location4.LocationProvider
import androidx.core.os.CancellationSignal as CancelSignal
import com.obrovan.base.location.model.LocationModel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import androidx.core.location.LocationManagerCompat as CurrentLocationHelper

@SuppressLint("MissingPermission")
internal class SystemLocationProvider : LocationProvider {

    companion object {

        /**
         * Runs on an executor thread for each fresh fix; startTime comes from elapsedRealtime, so
         * the logged and reported cost uses the monotonic clock.
         */
        private fun handleLocation(provider: SystemLocationProvider, startTime: Long, callback: LocationCallback, options: LocationOptions, location: Location?) {
            LocationLogAccess.logger.v(provider.tag, "getMyLocation :: cost = ${SystemClock.elapsedRealtime() - startTime}, loc = $location")
            // The with block is needed because toLocationModel is an extension declared inside the
            // provider, which the companion cannot reach without a receiver.
            val myLocation = with(provider) { location?.toLocationModel() }
            // Pairs wall-clock time with the model, and this happens for null results too.
            provider.cachedLocation = System.currentTimeMillis() to myLocation
            provider.liveLocation.postValue(myLocation)
            // Any non-null result other than exactly (0, 0) counts as success. Null or (0, 0)
            // results are still passed on, but labelled "empty result".
            if (myLocation != null && (myLocation.latitude != 0.0 || myLocation.longitude != 0.0)) {
                callback.onLocation(myLocation, "")
                LocationService.onLocationFailed(options, SystemClock.elapsedRealtime() - startTime, true, "success")
            } else {
                callback.onLocation(myLocation, "empty result")
                LocationService.onLocationFailed(options, SystemClock.elapsedRealtime() - startTime, false, "empty result")
            }
        }

    }

    private val tag = javaClass.simpleName

    /**
     * Threads that receive getCurrentLocation results; the callback into handleLocation runs here.
     */
    private var executor: ExecutorService = Executors.newCachedThreadPool()

    private var liveLocation = y_2<LocationModel?>()

    /**
     * Volatile because handleLocation writes it from executor threads.
     */
    @Volatile
    private var cachedLocation: Pair<Long, LocationModel?>? = null

    override val name: String
        get() = "system"

    /**
     * From Android Q on, coarse permission is enough; earlier versions need fine permission.
     */
    private fun hasLocationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        }
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Accuracy is truncated to a whole number, so 12.7 becomes 12.
     */
    private fun Location.toLocationModel(): LocationModel {
        return LocationModel(accuracy = this.accuracy.toInt(), latitude = this.latitude, longitude = this.longitude)
    }

    /**
     * Returns null when none of the listed providers exists, when the chosen provider has no
     * cached fix, or when any exception is thrown, including a permission failure.
     */
    override fun getLastLocation(context: Context): LocationModel? {
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val provider = if (locationManager.allProviders.contains(LocationManager.FUSED_PROVIDER)) {
                LocationManager.FUSED_PROVIDER
            } else if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                LocationManager.NETWORK_PROVIDER
            } else if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
                LocationManager.GPS_PROVIDER
            } else {
                LocationLogAccess.logger.e(tag, "getLastKnownLocation :: not support any provider")
                return null
            }

            val lastLocation = locationManager.getLastKnownLocation(provider)?.toLocationModel()
            LocationLogAccess.logger.v(tag, "getLastKnownLocation :: provider = $provider, location = $lastLocation")
            return lastLocation
        } catch (e: Exception) {
            LocationLogAccess.logger.error(tag, e, "getLastKnownLocation")
            return null
        }
    }

    override fun requestLocation(context: Context, options: LocationOptions, callback: LocationCallback): LocationCancellable? {
        val startTime = SystemClock.elapsedRealtime()
        // Since isSupported always returns true, only the permission check can stop the request
        // here.
        if (!hasLocationPermission(context) || !isSupported()) {
            LocationLogAccess.logger.e(tag, "getMyLocation :: error, hasPermission = ${hasLocationPermission(context)}, support = ${isSupported()}")
            callback.onLocation(null, "No Permission")
            LocationService.onLocationFailed(options, SystemClock.elapsedRealtime() - startTime, false, "No Permission")
            return null
        }
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Read only for the log line below.
            val lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

            // The caller's provider wins if the device has it, then network, then fused; this
            // order differs from getLastLocation.
            val provider = if (locationManager.allProviders.contains(options.provider)) {
                options.provider
            } else if (locationManager.allProviders.contains(LocationManager.NETWORK_PROVIDER)) {
                LocationManager.NETWORK_PROVIDER
            } else if (locationManager.allProviders.contains(LocationManager.FUSED_PROVIDER)) {
                LocationManager.FUSED_PROVIDER
            } else {
                // This path reports only to the callback and sends nothing to LocationService.
                callback.onLocation(null, "no provider found")
                return null
            }

            LocationLogAccess.logger.d(tag, "getMyLocation :: options = $options, support providers = ${locationManager.allProviders.joinToString()}, using = $provider, last = $lastKnownLocation")

            // The same signal goes to getCurrentLocation and into the returned handle, so cancel()
            // aborts that request.
            val cancelSignal = CancelSignal()

            CurrentLocationHelper.getCurrentLocation(locationManager, provider, cancelSignal, executor) { location ->
                handleLocation(this, startTime, callback, options, location)
            }

            return CancelHandle(cancelSignal)
        } catch (e: Exception) {
            LocationLogAccess.logger.error(tag, e, "getMyLocation :: exp")
            // This path reports the failure and passes a null result to the callback.
            callback.onLocation(null, "exception:" + e.message)
            LocationService.onLocationFailed(options, SystemClock.elapsedRealtime() - startTime, false, "exception:" + e.message)
            return null
        }
    }

    /**
     * Returned to callers of requestLocation so that they can abort a pending fix.
     */
    private class CancelHandle(val handle: CancelSignal) : LocationCancellable {

        override fun cancel() {
            try {
                handle.cancel()
            } catch (e: Exception) {
                // cancelling is best-effort
            }
        }

    }

    fun isSupported(): Boolean {
        return true
    }

}
