package app.setting.api

import app.net.ApiCall
import com.pelvinix.setting.bean.MemberConfig
import com.pelvinix.setting.bean.MemberConfigRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The settings screens' requests: account deletion, logout and the member's privacy switches. */
interface SettingApi {

    @POST("member/v1/delete_account")
    fun deleteAccount(): ApiCall<Any>

    @GET("/member/v1/get_member_config")
    fun getMemberConfig(): ApiCall<MemberConfig>

    @POST("/member/v1/update_member_config")
    fun updateMemberConfig(@Body request: MemberConfigRequest): ApiCall<Any>

    /** Reports the logout at [url] (the server's base URL followed by the logout path). */
    @POST
    suspend fun logout(@Url url: String): Response<ResponseBody>
}
