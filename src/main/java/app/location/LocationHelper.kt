/*
 * Gathers location helpers in one object: a permission and provider check, a shortcut to the
 * system location settings, and device and location uploads handed to one shared device manager.
 * initialize stores the configuration, but only in the host package. reportLocation likewise does
 * nothing outside the host package and sends the configured code tag, so it uses defaults until
 * initialize has run.
 */
package app.location

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import app.permission3.LocationPermissionGroup
import app.res.primary.PermissionModule
import app.util2.AppUtils
import app.device.api.DeviceRepoImpl
import device.DeviceManager
import device.DeviceManagerImpl
import state.LoginState

/**
 * 定位帮助类
 */
object LocationHelper {
    private val TAG: String = LocationHelper::class.java.simpleName
    /**
     * Built once with the object, and every upload, reset and device id call goes through this
     * instance.
     */
    private val deviceHelper: DeviceManager = DeviceManagerImpl(DeviceRepoImpl())
    var config: Config = Config()
        private set

    data class LocationConfig(
            val exp: String = "",
            val service: String = "gms",
            val provider: String = "network",
            val retryCount: Int = 2,
            val timeout: Long = 5000L
    )

    /**
     * locationConfig is a supplier, so the location settings are produced on each call rather than
     * fixed when the Config is built.
     */
    data class Config(
            val codeTag: String = "",
            val uploadGpsLocationWhenFailure : Boolean = false,
            val locationConfig: () -> LocationConfig = { LocationConfig()}
    )

    /**
     * 初始化
     */
    fun initScene(scene: String = "", init: () -> Unit = {}) {
        deviceHelper.uploadLocation(scene,init)
    }

    /**
     * 检查定位
     */
    fun checkLocationStatus(context: Context): LoginState {
        // Without location permission this reports false and never checks the providers.
        if (!PermissionModule.logger.hasModulePermissions(context, arrayOf(LocationPermissionGroup.LocationDefaultGroup))) {
            return LoginState(false)
        }

        // 判断定位是否打开
        try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With permission granted, location counts as on if either the GPS or the network
            // provider is enabled, and any exception counts as off.
            return LoginState(true, locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
        } catch (e: Exception) {
            return LoginState(true, false)
        }
    }

    /**
     * 初始化
     */
    fun initialize(context: Context, config: Config) {
        if (!AppUtils.isHostPackage(context)) {
            return
        }
        this.config = config
        deviceKey.verbose(TAG, "initialize ::")
    }

    fun openLocationSettings(context: Context) {
        try {
            context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        } catch (e: Exception) {
            //ignore
        }
    }

    fun clear() {
        deviceHelper.resetLocationUpdateState()
    }

    fun reportLocation(context: Context) {
         if (!AppUtils.isHostPackage(context)) {
            return
        }
        deviceHelper.uploadDeviceInfo(context, config.codeTag)
    }

    fun releaseScene(scene: String) {
        deviceHelper.uploadLocationByIP(scene)
    }

    fun getDeviceId(): String? {
        return deviceHelper.deviceId
    }
}
