/*
 * Lists every AppPermissions entry in declaration order, each with its label and current granted
 * state.
 */
package permission2

import com.obrovan.core.permission.permissions.AppPermissions
import com.obrovan.data.device.repo.bean.PermissionState

object PermissionStateProvider {
    fun getPermissionStates(): List<PermissionState> {
        val applicationPermissions = AppPermissions.values()
        return applicationPermissions.map {
            PermissionState(it.label, it.isGranted())
        }
    }
}
