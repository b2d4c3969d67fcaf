/*
 * Returns the sensor whitelist from the runtime webview config only when sensorConfig.state is
 * true. A missing config, a disabled state or a null list gives an empty list.
 */
package app.webview2

import app.config3.AppRuntime

object SensorWhitelist {
    @JvmStatic
    fun getWhiteList2(): List<String> {
        return with(AppRuntime.getInstance().config.modules?.webview_config) {
            if (this != null && sensorConfig?.state == true) {
                sensorConfig.whiteList ?: emptyList<String>()
            } else {
                emptyList<String>()
            }
        }
    }
}
