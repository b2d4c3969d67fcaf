// Stand-in for the SensorsFocus SDK's popup listener (com.sensorsdata.sf), which no registry serves.
package com.sensorsdata.sf.ui.listener

import com.sensorsdata.sf.ui.view.SensorsFocusActionModel

interface PopupListener {
    fun onPopupLoadSuccess(planId: String?)

    fun onPopupLoadFailed(planId: String?, errorCode: Int, errorMessage: String?)

    fun onPopupClick(planId: String?, actionModel: SensorsFocusActionModel?)

    fun onPopupClose(planId: String?)
}
