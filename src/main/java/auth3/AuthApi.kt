/*
 * Declares the Retrofit endpoints for Google sign-in. One GET returns a nonce, and two
 * form-encoded POSTs share one auth path: one sends an ID token with a nonce, the other a sub_id
 * with a code.
 */
package auth3

import api.ApiCall
import com.obrovan.core.common.api.ResponseBaseBean
import com.jalralio.feature.login.base.base.AuthBean
import com.jalralio.feature.login.base.base.NonceResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {
    /**
     * Both login calls post to the same path, so only the form fields they send tell them apart.
     */
    @FormUrlEncoded
    @POST("auth/v1/google_auth")
    fun loginWithGoogleIdToken(
        @Field("id_token") idToken: String,
        @Field("nonce") nonce: String
    ): Call<ResponseBaseBean<AuthBean>>

    /** 字段为 sub_id 和 code（无 nonce） */
    @FormUrlEncoded
    @POST("auth/v1/google_auth")
    fun loginWithGoogleCode(
        @Field("sub_id") subId: String,
        @Field("code") code: String,
    ): Call<ResponseBaseBean<AuthBean>>

    /** 获取 Google 登录用的 nonce */
    @GET("auth/v1/gen_google_nonce")
    fun getGoogleNonce(): ApiCall<NonceResponse>
}
