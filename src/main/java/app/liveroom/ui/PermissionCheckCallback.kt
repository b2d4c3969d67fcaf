/*
 * Singleton callback that, when invoked with permission names, asks the top activity for them if
 * the module's check passes.
 */
package app.liveroom.ui

import app.core2.ActivityUtils
import app.res.primary.PermissionModule

/**
 * Requests the given permissions on the current activity when needed.
 */
internal object PermissionCheckCallback : (List<String>) -> Unit {

    override fun invoke(permissions: List<String>) {
        requestPermissionsIfNeeded(permissions)
    }

    fun requestPermissionsIfNeeded(permissions: List<String>) {
        val activity = ActivityUtils.getTopActivity()
        // With no top activity nothing is requested, and a request goes out only when
        // checkActivityPermissions returns true.
        if (activity != null && PermissionModule.logger.checkActivityPermissions(activity, permissions)) {
            PermissionModule.logger.requestPermissions(
                activity,
                permissions.toTypedArray(),
                null
            )
        }
    }
}
