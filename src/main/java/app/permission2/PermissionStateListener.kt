/*
 * Receives a list of PermissionState values whenever permission state changes.
 */
package app.permission2

import com.obrovan.core.permission.permissions.PermissionState

interface PermissionStateListener {
    fun onPermissionStateChanged(states: List<PermissionState>)
}
