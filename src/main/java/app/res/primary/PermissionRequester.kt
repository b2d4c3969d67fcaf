package app.res.primary

import android.content.Context

interface PermissionRequester {

    fun getPermissions(): Array<String>

    /**
     * The outcome arrives through onGranted or onDenied, not a return value.
     */
    fun request(
        context: Context,
        onGranted: (() -> Unit),
        onDenied: (() -> Unit),
    )

    fun grantOrDeny(granted: Boolean? = null): Boolean
    fun clear()
}
