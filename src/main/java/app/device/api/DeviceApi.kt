/*
 * Declares Retrofit POST endpoints that send device details and location reports as request
 * bodies, each wrapped in an ApiCall.
 */
package app.device.api

import network.ApiCall
import com.obrovan.data.device.repo.bean.DeviceInfo
import com.obrovan.data.device.repo.bean.DeviceUploadResponse
import com.obrovan.data.device.repo.bean.LocationInfo
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceApi {
    @POST("device/v1/update")
    fun updateDevice(@Body deviceInfo: DeviceInfo): ApiCall<DeviceUploadResponse>

    /**
     * The response is typed Any?, so callers get no typed payload.
     */
    @POST("member/v1/current_report")
    fun reportLocation(@Body locationInfo: LocationInfo): ApiCall<Any?>
}
