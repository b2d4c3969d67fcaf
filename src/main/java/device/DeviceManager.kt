/*
 * Declares how to read the device id, upload device info and location, and reset location-upload
 * state.
 */
package device

import android.content.Context

interface DeviceManager {

    val deviceId: String

    fun uploadDeviceInfo(context: Context, codeTag: String)

    fun resetLocationUpdateState()

    fun uploadLocation(scene: String, init: () -> Unit)

    fun uploadLocationByIP(scene: String)
}
