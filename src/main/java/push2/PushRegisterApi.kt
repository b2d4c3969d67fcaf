/*
 * Retrofit endpoints that register a device's push token with the server, sent as form fields to
 * one shared path.
 */
package push2

import network.AwaitableResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface PushRegisterApi {

    @POST("/base/push/register")
    @FormUrlEncoded
    fun registerDeviceToken(
        @Field("DeviceToken") deviceToken: String,
        @Field("Platform") platform: Int
    ): AwaitableResponse<Any>

    /**
     * Sends the token in the Authorization header; the device token field may be null.
     */
    @POST("/base/push/register")
    @FormUrlEncoded
    fun registerDeviceWithAuth(
        @Header("Authorization") authorization: String,
        @Field("Platform") platform: Int,
        @Field("DeviceToken") deviceToken: String?
    ): AwaitableResponse<Any>

}
