/*
 * Declares a Retrofit multipart POST that uploads a single avatar file part and returns an ApiCall
 * wrapping the updated MemberBean.
 */
package live.singleteam.repo

import com.obrovan.data.member_info.bean.MemberBean
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST as o_2
import retrofit2.http.Part
import network.ApiCall

interface SingleTeamAvatarApi {
    @Multipart
    @o_2("relation/v1/single_party/modify_avatar")
    fun uploadAvatar(
        @Part avatar: MultipartBody.Part
    ): ApiCall<MemberBean>
}
