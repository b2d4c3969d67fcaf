/*
 * Fetches member "mine" page data through the injected MemberApi and maps the network responses
 * into app models. Each suspend method awaits its call and unwraps the response's data field. Some
 * methods also check isSuccess before unwrapping. When a response is missing, failed or empty, the
 * caller gets null, false or default values instead. getUserProfile is the one method that does
 * not use dataSource: it builds its own MemberApi service through ApiService. The class holds no
 * state besides dataSource.
 */
package app.member.repo2

import com.obrovan.base.network.legacy.ApiService
import com.jalralio.member_mine.repo.bean.MemberMineBean
import com.jalralio.member_mine.repo.bean.RelationBean
import signmodel.GiftItem
import signmodel.LiveSignInfo
import app.live.rank.SurpriseBox
import member.model.MemberConfigBean
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import text.isNullOrEmpty
import java.io.File

class MemberMineRepoImpl(private val dataSource: MemberApi) : MemberMineRepo {
    override suspend fun getRelationInfo(): RelationBean? =
        dataSource.getRelationCount().await()?.data

    /**
     * 上传头像
     */
    override suspend fun uploadAvatarFile(file: File): Boolean {
        // The file's bytes are sent with the multipart/form-data media type.
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // The server receives the image in a form field named "avatar", under the file's own name.
        val multipartBody = MultipartBody.Part
            .createFormData("avatar", file.getName(), requestBody)
        val response = dataSource.uploadAvatar(multipartBody).await()
        // A null response and an unsuccessful response both give false.
        return response?.isSuccess() == true
    }

    override suspend fun getMineInfo(abTest: String?): MemberMineBean? =
        dataSource.getMinePage(abTest).await()?.data

    override suspend fun getUserProfile(): LiveSignInfo? {
        // This call uses awaitResult instead of await.
        val response = ApiService.createService(MemberApi::class.java)
            .getSignInIndex().awaitResult()

        // Only a successful response with non-null data is mapped; anything else returns null. The
        // flag fields compare to 1, so has_sign of 0 or 2 both give hasSign false.
        return response?.takeIf { it.isSuccess() }?.data?.run {
            LiveSignInfo(
                hasJumpUrl = !jump_url.isNullOrEmpty(),
                lastDay = last_day,
                hasSign = has_sign == 1,
                jumpUrl = jump_url ?: "",
                count_down = count_down,

                boxSet = box_set?.map {
                    // A null image_url or title becomes an empty string, and a missing box_set
                    // becomes an empty list, so the UI never receives nulls.
                    GiftItem(
                        day = it.day,
                        getStatus = it.get_status,
                        imageUrl = it.image_url ?: "",
                        title = it.title ?: ""
                    )
                } ?: emptyList(),
                surpriseBox = surprise_box?.map {
                    SurpriseBox(
                        imageUrl = it.image_url ?: "",
                        title = it.title ?: ""
                    )
                } ?: emptyList()
            )
        }
    }

    override suspend fun getMineConfig(): MemberConfigBean {
        // Passing showErrorToast = false keeps a failure here from showing an error toast.
        val cfg = dataSource.getMemberConfig().await(showErrorToast = false)
        // A failed call, a null response and null data all fall back to MemberConfigBean(). Each
        // switch is true only when its raw field equals 1.
        return if (cfg?.isSuccess() == true) {
            cfg.data?.let {
                MemberConfigBean(
                    livePayReceiveSwitch = it.live_pay_receive_switch == 1,
                    faceAuthShow = it.face_auth_show == 1,
                    livePayReceiveShow = it.live_pay_receive_show == 1
                )
            } ?: MemberConfigBean()
        } else {
            MemberConfigBean()
        }
    }
}
