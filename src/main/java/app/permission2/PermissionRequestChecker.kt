/*
 * Answers whether a permission, possibly null, should be requested or is held.
 */
package app.permission2

interface PermissionRequestChecker {
    fun isRequestPermission(permission: String?): Boolean
    fun hasPermission(permission: String?): Boolean
}
