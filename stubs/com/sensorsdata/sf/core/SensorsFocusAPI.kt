// Stand-in for the SensorsFocus SDK's entry point (com.sensorsdata.sf), which no registry serves.
// It shows no popups.
package com.sensorsdata.sf.core

import android.content.Context

object SensorsFocusAPI {
    @JvmStatic
    fun startWithConfigOptions(context: Context?, options: SFConfigOptions?) {
    }
}
