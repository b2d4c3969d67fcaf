// Stand-in for the SensorsFocus SDK's popup action (com.sensorsdata.sf), which no registry serves.
package com.sensorsdata.sf.ui.view

enum class SensorsFocusActionModel {
    OPEN_LINK, COPY, CUSTOMIZE, CLOSE;

    var extra: String? = null
}
