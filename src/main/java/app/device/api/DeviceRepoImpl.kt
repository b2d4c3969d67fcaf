/*
 * Implements DeviceRepo by keeping the device id under the ml_device_id key of
 * StorageManager.secondaryStore and calling DeviceApi through ApiService. uploadDeviceInfo returns
 * the server code and the assigned id, which a caller can then persist with saveDeviceId.
 * uploadLocation first logs an analytics event. It then gathers a fresh and a last-known position,
 * or a 0.0 placeholder, and records an APM location_report. Finally it posts both positions with
 * the stored id and maps the response to a LocationResult.
 */
package app.device.api

import analytics.Analytics
import android.content.Context
import android.location.LocationManager
import android.os.SystemClock
import app.core2.ActivityUtils
import app.location.deviceKey
import app.location.LocationHelper
import app.location2.LocationResult
import app.location3.LocationService
import com.obrovan.base.location.model.LocationModel
import com.obrovan.base.network.legacy.ApiService
import com.obrovan.data.device.repo.bean.DeviceInfo
import com.obrovan.data.device.repo.bean.DeviceUploadResponse
import com.obrovan.data.device.repo.bean.LocationInfo
import kotlinx.coroutines.withTimeoutOrNull
import storage.StorageManager

internal class DeviceRepoImpl: DeviceRepo {
    private val TAG = DeviceRepoImpl::class.java.simpleName

    override fun getDeviceId(): String? {
        return StorageManager.secondaryStore.getString("ml_device_id")
    }

    override suspend fun uploadDeviceInfo(deviceInfo: DeviceInfo): Pair<Int, String?> {
        // The request runs with execute() on the caller's thread. A null resp yields (-1, null),
        // and a response without data yields (code, null).
        val resp = ApiService.createService(DeviceApi::class.java)
            .updateDevice(deviceInfo).execute()
        val deviceUploadResponse: DeviceUploadResponse? = resp?.data
        val deviceId = deviceUploadResponse?.id
        return (resp?.code ?: -1) to deviceId
    }

    override fun saveDeviceId(deviceId: String) {
        StorageManager.secondaryStore.putString("ml_device_id", deviceId)
    }

    override suspend fun uploadLocation(scene: String, allowUseLocation: Boolean): LocationResult {
        deviceKey.v(TAG, "uploadLocation :: start...")
        // The config supplies exp, timeout, service, provider and retryCount for every step below.
        val config = LocationHelper.config.locationConfig()
        Analytics.getTracker().track("/data/device/location") {
            put("scene", scene)
            put("isById", allowUseLocation.toString())
            put("exp", config.exp)
        }
        val location: LocationModel?
        var lastKnownLocation: LocationModel? = null
        // When allowUseLocation is true, no lookup runs: location becomes a 0.0/0.0 model,
        // lastKnownLocation stays null, and an ip-type report with has_permission false is logged.
        if (allowUseLocation) {
            location = LocationModel(latitude = 0.0, longitude = 0.0)
            Analytics.apm().trackEvent("location", "location_report", "1") {
                put("exp", config.exp)
                put("type", "ip")
                put("scene", scene)
                put("cost", "0")
                put("message", "No_Permission")
                put("has_permission", "false")
            }
        } else {
            val start = SystemClock.elapsedRealtime()
            // Null results if the lookup outlasts config.timeout milliseconds or if findService
            // finds no matching service.
            lastKnownLocation = withTimeoutOrNull(config.timeout.toLong()) {
                LocationService.findService(config.service)?.getLastLocation(ActivityUtils.appContext)
            }
            // The returned pair carries the fresh location, possibly null, and a message string
            // that is forwarded to logs and APM.
            val pair = LocationService.getMyLocationSync(ActivityUtils.appContext, config.service, config.provider, config.retryCount, config.timeout)
            location = pair.first
            val message = pair.second
            deviceKey.v(TAG, "uploadLocation :: config = $config, location = $location, message = $message, lastKnownLocation = $lastKnownLocation")
            var networkEnabled = false
            var gpsEnabled = false
            // If the system service or the provider query throws, both flags stay false and the
            // report still goes out.
            try {
                val manager = ActivityUtils.appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            } catch (e: Exception) {
                // ignore
            }
            // The status is "1" only when the fresh fix is missing or has latitude 0.0 and the
            // last-known fix is also missing or at 0.0. For example, a null fresh location with
            // last-known latitude 31.2 reports "0".
            Analytics.apm().trackEvent("location", "location_report", if (location == null || location.latitude == 0.0) { if (lastKnownLocation != null && lastKnownLocation.latitude != 0.0) "0" else "1" } else "0") {
                put("scene", scene)
                put("type", "gps")
                // Cost covers both the last-location lookup and getMyLocationSync, because start
                // is taken before either.
                put("cost", (SystemClock.elapsedRealtime() - start).toString())
                put("lat", location?.latitude?.toString() ?: "")
                put("lng", location?.longitude?.toString() ?: "")
                put("last_lat", lastKnownLocation?.latitude?.toString() ?: "")
                put("last_lng", lastKnownLocation?.longitude?.toString() ?: "")
                put("has_permission", "true")
                put("exp", config.exp)
                put("message", message)
                put("network_provider_enabled", networkEnabled.toString())
                put("gps_provider_enabled", gpsEnabled.toString())
            }
        }

        // Both the fresh and last-known coordinates are sent as strings, and device_id is read
        // from the same key saveDeviceId writes.
        val request = LocationInfo(
            device_id = getDeviceId() ?: "",
            // 此处不能用!!，如果由于权限问题/其他原因未拿到位置，则上报 0。
            lat = location?.latitude?.toString() ?: "0",
            lng = location?.longitude?.toString() ?: "0",
            last_lat = lastKnownLocation?.latitude?.toString() ?: "0",
            last_lng = lastKnownLocation?.longitude?.toString() ?: "0"
        )

        deviceKey.v(TAG, "uploadLocation :: uploading, request = $request")
        val apiService = ApiService.createService(DeviceApi::class.java)
        val response = apiService.reportLocation(request).await()

        // A null response counts as failure. On success a null location is replaced by a default
        // LocationModel(), so SuccessResult never holds null.
        return if (response?.isSuccess == true) {
            deviceKey.v(TAG, "uploadLocation :: success")
            LocationResult.SuccessResult(location ?: LocationModel())
        } else {
            deviceKey.v(TAG, "uploadLocation :: error, resp = $response")
            LocationResult.ErrorResult("upload failed resp = $response")
        }
    }
}
