/*
 * Describes the form-encoded POST that sends a device token, action and supplier to the risk
 * device-report endpoint.
 */
package pritevia

import com.obrovan.rs.device.repo.bean.resp.DeviceTokenResp
import network.AwaitableResponse
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

interface DeviceReportApi {

    /**
     * The aliases stand for Retrofit's POST, FormUrlEncoded and Field, so each parameter goes out
     * as a form field.
     */
    @o_2("/risk/v1/device_report")
    @e_2
    fun postDeviceReport(
        @c_2("device_token") deviceToken: String,
        @c_2("action") action: String,
        @c_2("supplier") supplier: String,
    ): AwaitableResponse<DeviceTokenResp>
}
