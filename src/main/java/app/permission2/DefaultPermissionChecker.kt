/*
 * A permission checker that reports every permission, including null, as both requestable and
 * already held. It logs only the request check.
 */
package app.permission2

import app.res.primary.LOG

/***
 * 默认权限校验
 */
class DefaultPermissionChecker : PermissionRequestChecker {
    private val TAG = DefaultPermissionChecker::class.java.simpleName
    override fun isRequestPermission(permission: String?): Boolean {
        LOG.i(TAG, "isRequestPermission:: permission=$permission , isRequest=true")
        return true
    }

    /**
     * Answers true without querying the system.
     */
    override fun hasPermission(permission: String?): Boolean {
        return true
    }
}
