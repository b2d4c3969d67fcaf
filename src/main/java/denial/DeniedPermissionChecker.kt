package denial

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * A permission is denied permanently when it is not granted and the system will no longer show its
 * rationale ("don't ask again"), so only the settings page can grant it.
 */
object DeniedPermissionChecker {

    fun isDeniedPermanently(activity: Activity, permissions: List<String>): Boolean {
        return permissions.any {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }
}
