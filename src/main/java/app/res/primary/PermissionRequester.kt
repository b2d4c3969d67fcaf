package app.res.primary

import android.content.Context

interface PermissionRequester {

    val permissions: Array<out String>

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

    companion object {
        /** The module's stored choice, as grantOrDeny reads it without a new value. */
        fun isGranted(requester: PermissionRequester): Boolean = requester.grantOrDeny()
    }
}
