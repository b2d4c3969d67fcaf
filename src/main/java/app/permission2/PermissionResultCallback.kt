/*
 * Receives granted or denied lists, which may be null, and returns Boolean.
 */
package app.permission2

interface PermissionResultCallback {
    fun onGranted(permissions: List<String>?):Boolean
    fun onDenied(permissions: List<String>?):Boolean
}
