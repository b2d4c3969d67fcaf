// Stand-in for the SensorsFocus SDK's config options (com.sensorsdata.sf), which no registry serves.
package com.sensorsdata.sf.core

import com.sensorsdata.sf.ui.listener.PopupListener

class SFConfigOptions(val serverUrl: String?) {
    var popupListener: PopupListener? = null
        private set

    fun setPopupListener(listener: PopupListener?): SFConfigOptions = apply { popupListener = listener }
}
