/*
 * Retrofit calls that fetch a member profile, either one member chosen by target_id or the current
 * user's own.
 */
package app.member

import com.obrovan.data.member_info.bean.MemberBean
import retrofit2.http.GET
import retrofit2.http.Query
import network.ApiCall

internal interface MemberApi {
    @GET("member/v1/info")
    fun fetchMemberInfo(@Query("target_id") memberId: String?): ApiCall<MemberBean?>

    @GET("member/v1/mine")
    fun fetchMyInfo(): ApiCall<MemberBean>
}
