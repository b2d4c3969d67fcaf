/*
 * Lets the presenter request permissions, show rationale, check whether a permission can be
 * requested, and close.
 */
package app.permission4

import app.permission.PermissionConfig

interface PermissionView {
    fun requestPermissions(permissions: Array<String>?)
    fun showRationale(permissions: List<PermissionConfig?>?)
    fun canRequest(permission: String): Boolean
    fun close()
}
