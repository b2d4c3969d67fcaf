package app.bootstrap

import android.content.Context

/**
 * The monitoring's device id: the start hands it over once the advertising id is known (OaidInitializer).
 */
object ApmManager {
    var deviceId: String = ""
        private set

    fun setDeviceId(context: Context, deviceId: String) {
        this.deviceId = deviceId
    }
}
