package app.util2

import android.content.Context
import android.content.pm.PackageManager

/** Package queries. */
object PackageUtils {

    /** Whether [packageName] is installed; false when the package manager does not know it. */
    @JvmStatic
    fun isAppInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
