/*
 * Defines two Retrofit form-encoded POST calls that send a phone number with its action, ISO code
 * and country code; phone_auth also sends the captcha and yields an AuthBean, while
 * send_phone_captcha yields an untyped result.
 */
package login.api

import network.ApiCall
import com.jalralio.feature.login.base.base.AuthBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {

    @FormUrlEncoded
    @POST("auth/v1/phone_auth")
     fun phoneAuth(
        @Field("phone_number") phone_number: String,
        @Field("action") action: Int,
        @Field("iso_code") iso_code: String,
        @Field("country_code") country_code: String,
        @Field("captcha") captcha: String,
    ): ApiCall<AuthBean>

    @FormUrlEncoded
    @POST("auth/v1/send_phone_captcha")
    fun sendPhoneCaptcha(
        @Field("phone_number") phone_number: String,
        @Field("action") action: Int,
        @Field("iso_code") iso_code: String,
        @Field("country_code") country_code: String,
    ): ApiCall<Any>
}
