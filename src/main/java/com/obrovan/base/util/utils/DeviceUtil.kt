package com.obrovan.base.util.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.deviceid.DeviceConfig
import app.deviceid.DeviceIdListener
import app.deviceid.DeviceIdSource
import com.obrovan.base.utils.device.google.GoogleDeviceService
import storage.StorageManager
import java.util.Locale

/**
 * Device facts sent with requests: model, language, region and ids. [l] is the app's package name, [f] its
 * version name and [q] the device model.
 */
object DeviceUtil {
    const val TAG = "DeviceUtil"

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun q(context: Context): String = getModel()

    @JvmStatic
    fun l(context: Context): String = context.packageName

    @JvmStatic
    fun f(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    /** The app's version name, "" without a context. */
    @JvmStatic
    fun getVersionName(context: Context?): String = context?.let { f(it) } ?: ""

    @JvmStatic
    fun getSystemVersion(): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    /** Makes [language] the default locale's language, keeping its country. */
    @JvmStatic
    fun setLanguage(language: String) {
        Locale.setDefault(Locale(language, Locale.getDefault().country))
    }

    /** The SIM's country, else the network's, else the locale's, upper case ("US"). */
    @JvmStatic
    fun getRegion(context: Context?): String {
        val telephony = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val region = telephony?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country
        return region.uppercase(Locale.ROOT)
    }

    @JvmStatic
    fun getRegionCode(context: Context?): String = getRegion(context)

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context?): String =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) } ?: ""

    @JvmStatic
    fun getDeviceId(context: Context?): String = getAndroidId(context)

    /** Apps can't read the IMEI on current Android; always "". */
    @JvmStatic
    fun getImei(context: Context?): String = ""

    /** The advertising id the start stored as "oaid" (OaidInitializer); "" until then. */
    @JvmStatic
    fun getOaid(): String = StorageManager.getInstance().getString("oaid") ?: ""

    /** The advertising-id source (Google's), started by [initialize]. */
    private val deviceIdSource: DeviceIdSource = GoogleDeviceService()

    @JvmStatic
    fun initialize(context: Context, configure: DeviceConfig.() -> Unit) {
        deviceIdSource.initialize(context, DeviceConfig().apply(configure))
    }

    @JvmStatic
    fun registerDeviceIdListener(listener: DeviceIdListener) = deviceIdSource.registerDeviceIdListener(listener)

    /** Set, and not the all-zero id of a device that limits ad tracking. */
    @JvmStatic
    fun isValidId(id: String?): Boolean = !id.isNullOrBlank() && id.any { it != '0' && it != '-' }

    /** [getDeviceId] reads the id afresh on each call: nothing is cached to drop. */
    @JvmStatic
    fun refreshDeviceId() {
    }

    @JvmStatic
    fun isAppDetailsSettingsSupported(): Boolean = true
}
