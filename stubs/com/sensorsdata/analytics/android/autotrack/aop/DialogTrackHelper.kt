// Stand-in for the Sensors Analytics auto-track dialog helper, which the served SDK (6.6.1) does not
// hold. It records nothing.
package com.sensorsdata.analytics.android.autotrack.aop

object DialogTrackHelper {
    /** Called after a dialog (a Dialog or a DialogFragment) is shown. */
    @JvmStatic
    fun trackDialogShow(dialog: Any?) {
    }
}
