/*
 * Carries countdown state: a finished flag, a time string starting at "01:00", and optional sign
 * info.
 */
package app.live

import signmodel.LiveSignInfo

data class LiveSignCountDown(
    val isFinish: Boolean = false,
    val timeStr:String = "01:00",
    val data: LiveSignInfo? = null,
)
