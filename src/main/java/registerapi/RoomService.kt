/*
 * Retrofit declarations for the register flow. Avatar and album photos are uploaded as multipart
 * bodies, the member is created from avatar parts plus a map of text parts, and the chosen sex is
 * reported as a form field. Each call returns an ApiCall of the reply type.
 */
package registerapi

import com.jalralio.feature.register.bean.CreateMemberResp
import com.jalralio.feature.register.bean.UploadAlbumResp
import com.jalralio.feature.register.bean.UploadAvatarResp
import network.ApiCall
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/** The register wizard's endpoints: photo uploads before there is a member, then the member itself. */
interface RoomService {

    /**
     * Sends the sex as a single URL-encoded form field.
     */
    @FormUrlEncoded
    @POST("auth/v1/report_member_created")
    fun reportMemberCreated(@Field("sex") sex: Int): ApiCall<Any>

    @Multipart
    @POST("auth/v1/create_member")
    fun createMember(
        @Part avatars: List<MultipartBody.Part>,
        @PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>
    ): ApiCall<CreateMemberResp>

    /**
     * The avatar file and its sex are sent as two separate parts of one multipart request.
     */
    @Multipart
    @POST("auth/v1/upload_avatar")
    fun uploadAvatar(
        @Part avatar: MultipartBody.Part,
        @Part avatarSex: MultipartBody.Part
    ): ApiCall<UploadAvatarResp>

    /**
     * All album images go in one request, along with source and authId parts.
     */
    @Multipart
    @POST("auth/v1/upload_images")
    fun uploadAlbum(
        @Part images: List<MultipartBody.Part>,
        @Part source: MultipartBody.Part,
        @Part authId: MultipartBody.Part
    ): ApiCall<UploadAlbumResp>
}
