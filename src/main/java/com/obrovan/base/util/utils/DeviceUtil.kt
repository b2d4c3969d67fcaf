package com.obrovan.base.util.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Device facts sent with requests: model, language, region and ids. [l] is the app's package name, [f] its
 * version name and [q] the device model.
 */
object DeviceUtil {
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

    /** No OAID provider runs here; always "". */
    @JvmStatic
    fun getOaid(): String = ""

    @JvmStatic
    fun isAppDetailsSettingsSupported(): Boolean = true
}
