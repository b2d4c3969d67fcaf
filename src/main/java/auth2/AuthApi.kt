package auth2

import com.jalralio.feature.login.base.base.AuthBean
import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Sign-in by e-mail: the server mails a code, then the code signs in. */
interface AuthApi {

    /** The reply is typed Any, so no model is read from it. */
    @FormUrlEncoded
    @POST("auth/v1/send_mail_captcha")
    fun sendMailCaptcha(
        @Field("email") email: String,
        @Field("type") type: Int
    ): ApiCall<Any>

    @FormUrlEncoded
    @POST("auth/v1/mail_auth")
    fun mailAuth(
        @Field("email") email: String,
        @Field("captcha") captcha: String
    ): ApiCall<AuthBean>
}
