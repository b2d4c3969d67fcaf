package appinfo

import android.content.Context
import android.content.pm.PackageInfo
import androidx.webkit.WebViewCompat

/** Facts about the device's installed components that the WebView set-up reports. */
object GState {
    /** The package that provides the system WebView, or null when there is none. */
    @JvmStatic
    fun getWebViewPackageInfo(context: Context): PackageInfo? = WebViewCompat.getCurrentWebViewPackage(context)
}
