/*
 * Resolves the app's package name: on Android 10 and later it takes the context's opPackageName,
 * and on older versions it parses the data directory path. Any exception gives an empty string.
 */
package app.device

import android.os.Build
import app.core2.ActivityUtils

object AppPackageHelper {
    fun getAppDataPackageName(): String {
        var dataPackageName = ""
        try {
            dataPackageName = ActivityUtils.getAppContext().run {
                val applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo
                // The !! throws when dataDir is null. This runs before the version check, so a
                // null dataDir gives an empty result on every API level.
                val dataDir = applicationInfo?.dataDir!!
                // dataDir 形如 /data/data/<包名> 或 /data/user/<用户ID>/<包名>
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    opPackageName ?: ""
                } else if (dataDir.startsWith("/data/data")) {
                    // Example: /data/data/com.x splits into "", data, data, com.x, so index 3 is
                    // the package.
                    dataDir.split("/").getOrNull(3) ?: ""
                } else {
                    // Example: /data/user/0/com.x splits into "", data, user, 0, com.x, so the
                    // package sits at index 4.
                    dataDir.split("/").getOrNull(4) ?: ""
                }
            }
        } catch (e: Exception) {
            dataPackageName = ""
        }
        return dataPackageName
    }
}
