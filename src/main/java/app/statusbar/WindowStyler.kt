/*
 * Common contract for the SDK-specific stylers that applyWindowStyle picks and calls once per
 * call.
 */
package app.statusbar

import android.content.res.Resources
import android.view.Window

internal interface WindowStyler {
    fun apply(
        window: Window,
        resources: Resources,
        lightIcons: Boolean,
        statusBarColor: Int,
        navigationBarColor: Int
    )
}
