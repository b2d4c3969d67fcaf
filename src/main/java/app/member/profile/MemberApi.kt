/*
 * Retrofit declarations for member-profile and relation endpoints; each method returns an ApiCall
 * that the caller still has to run, as the detail repository does with await(). Several profile
 * edits share the edit_info endpoint and differ only in the query keys they send.
 */
package app.member.profile

import app.network.ApiCall
import com.obrovan.data.member_info.bean.MemberBean
import com.jalralio.feature.foundation.bean.MemberDetailBean
import com.jalralio.member.profile.repo.UploadAlbumResp
import com.jalralio.member.profile.repo.bean.ReportCategoryResponse
import com.jalralio.member.profile.repo.bean.SearchMemberResponse
import com.jalralio.member.profile.repo.bean.UnfriendedResponse
import com.jalralio.member.profile.ui.edit.bean.PerfectInfoResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Without this, Map<String, RequestBody> would compile to a wildcard type, which Retrofit rejects.
 */
@JvmSuppressWildcards
interface MemberApi {
    @GET("relation/v1/dismiss_friend_info")
    fun dismissFriend(@Query("target_id") targetId: String): ApiCall<UnfriendedResponse>
    /**
     * Image and media parts are unnamed here, so each Part must carry its own name header; params
     * adds one part per map key.
     */
    @Multipart
    @POST("relation/v1/reports")
    fun submitReport(
        @Part images: List<MultipartBody.Part>,
        @PartMap params: Map<String, RequestBody>,
        @Part media: List<MultipartBody.Part>
    ): ApiCall<Any>
    /**
     * A null query value is left out of the URL.
     */
    @GET("member/v1/profile_add")
    fun getProfileAddInfo(
        @Query("source") source: String?,
        @Query("category") category: String?
    ): ApiCall<PerfectInfoResponse>
    @GET("relation/v1/reports/categories")
    fun getReportCategories(): ApiCall<ReportCategoryResponse>
    @GET("member/v1/search")
    fun searchMembers(
        @Query("query") query: String?,
        @Query("from") from: String?
    ): ApiCall<SearchMemberResponse>
    /**
     * A leading slash resolves from the host root and ignores any base-URL path, unlike the
     * relative relation/ paths above.
     */
    @GET("/member/v1/info")
    fun getMemberInfo(@Query("target_id") targetId: String?): ApiCall<MemberDetailBean>
    /**
     * Each id becomes a repeated parameter: ["3","7"] sends hobby_id_list[]=3 and
     * hobby_id_list[]=7.
     */
    @POST("/member/v1/edit_info")
    fun updateHobbies(@Query("hobby_id_list[]") ids: List<String>): ApiCall<MemberBean>
    @FormUrlEncoded
    @POST("/member/v1/add_photo")
    fun addPhotos(@Field("img_urls") urls: List<String>): ApiCall<MemberBean>
    @POST("/member/v1/edit_info")
    fun updateLanguages(@Query("language_id_list[]") ids: List<String>): ApiCall<MemberBean>
    @POST("/member/v1/edit_info")
    fun updateCharacters(@Query("character_id_list[]") ids: List<String>): ApiCall<MemberBean>
    @POST("/member/v1/edit_info")
    fun updateSocializeTarget(@Query("socialize_target_id") targetId: Int): ApiCall<MemberBean>
    @Multipart
    @POST("/auth/v1/upload_images")
    fun uploadAlbum(
        @Part imageParts: List<MultipartBody.Part>,
        @Part albumHeader: MultipartBody.Part
    ): ApiCall<UploadAlbumResp>
    @GET("/member/v1/edit_page")
    fun getEditPage(): ApiCall<MemberBean>
    @FormUrlEncoded
    @POST("/member/v1/del_photo")
    fun deletePhoto(@Field("img_id") imageId: String?): ApiCall<Any>
    /**
     * Generic edit_info call: each entry becomes a query parameter built from its value's
     * toString().
     */
    @POST("/member/v1/edit_info")
    fun updateInfo(@QueryMap fields: Map<String, Any>): ApiCall<MemberBean>
    @Multipart
    @POST("/member/v1/avatar_upload")
    fun uploadAvatar(@Part avatarPart: MultipartBody.Part): ApiCall<MemberBean>
}
