/*
 * Declares reading and saving a stored device id, uploading device info, and reporting device
 * location for a scene.
 */
package app.device.api

import app.location2.LocationResult
import com.obrovan.data.device.repo.bean.DeviceInfo

interface DeviceRepo {

    fun getDeviceId(): String?

    suspend fun uploadDeviceInfo(deviceInfo: DeviceInfo): Pair<Int, String?>

    fun saveDeviceId(deviceId: String)

    suspend fun uploadLocation(scene: String, allowUseLocation: Boolean): LocationResult
}
