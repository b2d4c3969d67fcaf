/*
 * Declares a Retrofit endpoint that posts two form-encoded fields to the Facebook auth path and
 * returns a call whose body is an AuthBean wrapped in ResponseBaseBean.
 */
package app.auth.api

import com.obrovan.core.common.api.ResponseBaseBean
import com.jalralio.feature.login.base.base.AuthBean
import retrofit2.Call as b_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e_2
import retrofit2.http.POST as o_2

interface FacebookAuthApi {
    @o_2("auth/v1/facebook_auth")
    @e_2
    fun facebookLogin(
        @c_2("fuid") truecallerId: String?,
        @c_2("input_token") token: String?,
    ): b_2<ResponseBaseBean<AuthBean>>
}
