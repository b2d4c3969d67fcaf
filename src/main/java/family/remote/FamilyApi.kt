/*
 * Retrofit endpoint declarations for creating, joining, browsing and leaving families and for
 * handling join applications, each returning an ApiCall for the caller to run. Reads send ids as
 * query parameters, while writes send form fields or multipart parts. Every POST returns
 * ApiCall<Any>, so its reply body is not typed.
 */
package family.remote

import network.ApiCall
import com.jalralio.feature.message.family.repo.datasource.bean.FamilyApplyListResponse
import com.jalralio.feature.message.family.repo.datasource.bean.FamilyCenter
import com.jalralio.feature.message.family.repo.datasource.bean.FamilyHomePageResponse
import com.jalralio.feature.message.family.repo.datasource.bean.FamilyMineResponse
import com.jalralio.feature.message.family.repo.datasource.bean.FamilySquareListResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface FamilyApi {
    /**
     * Name and announcement go as named text parts, but the avatar part is unnamed because
     * Retrofit takes the name from the MultipartBody.Part itself.
     */
    @Multipart
    @POST("/relation/v1/family/create_family")
    fun createFamily(@Part("name") name: RequestBody, @Part("announcement") intro: RequestBody, @Part avatar: MultipartBody.Part): ApiCall<Any>

    /**
     * Retrofit leaves out a null form field, so with the default inviterId only family_id is sent.
     */
    @FormUrlEncoded
    @POST("/relation/v1/family/create_apply")
    fun createApply(@Field("family_id") familyId: Int, @Field("inviter_id") inviterId: String? = null): ApiCall<Any>

    @GET("/relation/v1/family/square_list")
    fun fetchSquareList(@Query("page") page:Int) : ApiCall<FamilySquareListResponse>

    /**
     * Uses the group path and group_id key but parses into the same FamilyHomePageResponse as the
     * family page.
     */
    @GET("/relation/v1/group/group_page")
    fun getGroupHomePage(@Query("group_id") familyId: Int): ApiCall<FamilyHomePageResponse>

    @GET("/relation/v1/family/family_page")
    fun getFamilyHomePage(@Query("family_id") familyId: Int): ApiCall<FamilyHomePageResponse>

    @GET("/relation/v1/family/square_page")
    fun fetchSquarePage( ): ApiCall<FamilyMineResponse>

    /**
     * The shamId argument is sent as the family_id field.
     */
    @FormUrlEncoded
    @POST("/relation/v1/family/exit_family")
    fun exitFamily(@Field("family_id") shamId: Int): ApiCall<Any>


    @GET("/relation/v1/family/center_list")
    fun getFamilyDetail(@Query("family_id") familyId: Int): ApiCall<FamilyCenter>


    @FormUrlEncoded
    @POST("/relation/v1/family/remove_member")
    fun removeMember(@Field("target_id") memberId:String, @Field("family_id") shamId:Int): ApiCall<Any>


    /**
     * targetId is sent as apply_id and familyId as action, so callers pass the application id
     * first and the action code second.
     */
    @FormUrlEncoded
    @POST("/relation/v1/family/deal_apply")
    fun dealApply(@Field("apply_id") targetId:Int, @Field("action") familyId:Int): ApiCall<Any>

    /**
     * Same path as FamilyMemberApi.editFamilyInfo, but sends every editable field, with family_id as a
     * text part.
     */
    @Multipart
    @POST("/relation/v1/family/edit_family_info")
    fun editFamily(@Part("family_id") id: RequestBody,@Part("name") name: RequestBody, @Part("announcement") intro: RequestBody, @Part avatar: MultipartBody.Part?): ApiCall<Any>

    @GET("/relation/v1/family/apply_list")
    fun fetchApplyList(@Query("family_id") familyId: Int): ApiCall<FamilyApplyListResponse>
}
