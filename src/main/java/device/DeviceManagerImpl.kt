/*
 * Sends device details and location reports through DeviceRepo, with all work on a private
 * coroutine scope. uploadDeviceInfo collects the language, timezone, Android id, analytics and
 * marketing ids and permission states, and uploads them. If the server returns a non-blank device
 * id, it saves that id and sets it as the network uuid header. Both location methods use two flags
 * each: an in-progress flag turns away overlapping calls, and an uploaded flag, set only on
 * SuccessResult, skips later calls until resetLocationUpdateState clears it.
 */
package device

import sensors.analytics.AnalyticsTracker
import android.content.Context
import app.device.api.DeviceRepo
import com.obrovan.base.util.utils.DeviceUtil
import com.obrovan.data.device.repo.bean.DeviceInfo
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.location.deviceKey
import market.MarketTracker
import app.network.NetworkManager
import permission2.PermissionStateProvider
import app.location2.LocationResult
import core.sdk.SdkManager

class DeviceManagerImpl(
        private val repo: DeviceRepo
) : DeviceManager {

    /**
     * Set only after a SuccessResult; the uploaded flags are cleared by resetLocationUpdateState,
     * while the in-progress flags are cleared only when each attempt finishes.
     */
    private val locationUploaded = AtomicBoolean(false)
    private val uploadLocationInProgress = AtomicBoolean(false)
    private val locationByIpUploaded = AtomicBoolean(false)
    private val uploadLocationByIpInProgress = AtomicBoolean(false)

    private val tag = javaClass.simpleName

    /**
     * SupervisorJob keeps one failed upload from cancelling the other jobs in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + CoroutineName("data:device"))

    /**
     * Returns an empty string when the repo has no stored id.
     */
    override val deviceId: String
        get() = repo.getDeviceId().orEmpty()

    override fun resetLocationUpdateState() {
        deviceKey.v(tag, "resetLocationUpdateState ::")
        locationUploaded.set(false)
        locationByIpUploaded.set(false)
    }

    override fun uploadDeviceInfo(context: Context, codeTag: String) {
        scope.launch(Dispatchers.IO) {
            val lang = DeviceUtil.getLanguage()
            val deviceId = repo.getDeviceId()

            val sensorAnonymous = SdkManager.getService(AnalyticsTracker::class.java)?.getAnonymousId()
            val marketingAnonymous = MarketTracker.tracker?.getAdid()

            val deviceInfo = DeviceInfo(
                    id = deviceId,
                    code_tag = codeTag,
                    language = lang,
                    timezone = TimeZone.getDefault().id,
                    google_id = null,
                    android_id = DeviceUtil.getAndroidId(context),
                    sensors_id = sensorAnonymous,
                    adid = marketingAnonymous,
                    permissions = PermissionStateProvider.getPermissionStates()
            )
            deviceKey.d(tag, "upload :: deviceInfo = $deviceInfo")
            // The repo returns the HTTP code paired with the device id given back by the server,
            // which may be null.
            val (httpCode, newDeviceId) = repo.uploadDeviceInfo(deviceInfo)
            deviceKey.v(tag, "upload :: uploaded, httpCode = $httpCode, deviceId = $deviceId, newDeviceId = $newDeviceId")
            // A null or blank id leaves the stored id and the header unchanged.
            if (newDeviceId != null && !newDeviceId.isBlank()) {
                repo.saveDeviceId(newDeviceId)

                // Pass the new device id on to the network configuration
                NetworkManager.configure {
                    featureConfig.globalHeaders.uuid = newDeviceId
                }
            }
        }
    }

    override fun uploadLocation(scene: String, init: () -> Unit) {
        // getAndSet claims the flag atomically, so a second caller during an upload returns at
        // once and its init is never called.
        if (uploadLocationInProgress.getAndSet(true)) {
            return
        }

        // The claim must be released before returning; otherwise the in-progress flag would stay
        // true and block every later call.
        if (locationUploaded.get()) {
            deviceKey.v(tag, "uploadLocation :: already uploaded")
            uploadLocationInProgress.set(false)
            return
        }

        // No dispatcher is given, so the repo call runs on the scope's default dispatcher.
        scope.launch {
            val state = repo.uploadLocation(scene, false)
            deviceKey.v(tag, "uploadLocation :: state = $state")
            if (state is LocationResult.SuccessResult) {
                locationUploaded.set(true)
            }
            // init runs after every attempt that gets this far, whether it succeeded or failed.
            init()
            uploadLocationInProgress.set(false)
        }
    }

    override fun uploadLocationByIP(scene: String) {
        if (uploadLocationByIpInProgress.getAndSet(true)) {
            return
        }

        if (locationByIpUploaded.get()) {
            deviceKey.v(tag, "uploadLocationByIP :: already uploaded")
            uploadLocationByIpInProgress.set(false)
            return
        }

        // IP-based upload passes true to the same repo method and tracks its own pair of flags.
        scope.launch {
            val state = repo.uploadLocation(scene, true)
            deviceKey.v(tag, "uploadLocationByIP :: state = $state")
            if (state is LocationResult.SuccessResult) {
                locationByIpUploaded.set(true)
            }
            uploadLocationByIpInProgress.set(false)
        }
    }
}
