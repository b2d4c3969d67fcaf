/*
 * Retrofit endpoints for family and group chat pages, member lists and message bans, mostly in
 * family/group pairs that differ only in path and id key. Ids are Strings here, unlike the Int ids
 * in FamilyApi, and member lists page through a page query.
 */
package family.remote

import Zf.ApiCall
import com.jalralio.feature.message.family.repo.datasource.api.FamilyBanedMembersResp
import com.jalralio.feature.message.family.repo.datasource.api.FamilyGroupInfoResp
import com.jalralio.feature.message.family.repo.datasource.api.FamilyMembersResp
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface FamilyMemberApi {
    @GET("/relation/v1/family/group_chat_page")
    fun fetchFamilyGroupChatPage(@Query("family_id") familyId: String): ApiCall<FamilyGroupInfoResp>

    /**
     * Posts only the notification and family_id form fields, so no other family info is sent by
     * this call.
     */
    @FormUrlEncoded
    @POST("/relation/v1/family/edit_family_info")
    fun editFamilyInfo(@Field("notification") board: String,  @Field("family_id") familyId: Int): ApiCall<Any>

    /**
     * Retrofit adds one target_ids query pair for each list element, and an empty list adds none.
     */
    @GET("/relation/v1/family/family_group_chat_member")
    fun fetchFamilyChatMembers(@Query("family_id") familyId: String,@Query("target_ids") targetId: List<String>): ApiCall<FamilyMembersResp>

    @GET("/relation/v1/group/group_chat_member")
    fun fetchGroupChatMembers(@Query("group_id") groupId: String,@Query("target_ids") targetId: List<String>): ApiCall<FamilyMembersResp>

    @GET("/relation/v1/group/group_chat_page")
    fun fetchGroupChatPage(@Query("group_id") groupId: String): ApiCall<FamilyGroupInfoResp>

    @GET("/relation/v1/group/group_member_list")
    fun fetchGroupMembers(@Query("group_id") groupId: String,@Query("page") page:Int): ApiCall<FamilyMembersResp>

    /**
     * The forbidden lists use the same page parameter and member response as the plain member
     * lists.
     */
    @GET("/relation/v1/family/family_member_list_forbidden")
    fun fetchFamilyMembersForbidden(@Query("family_id") familyId: String,@Query("page") page:Int): ApiCall<FamilyMembersResp>

    @GET("/relation/v1/group/group_member_list_forbidden")
    fun fetchGroupMembersForbidden(@Query("group_id") groupId: String,@Query("page") page:Int): ApiCall<FamilyMembersResp>

    @GET("/relation/v1/family/family_member_list")
    fun fetchFamilyMembers(@Query("family_id") familyId: String,@Query("page") page:Int): ApiCall<FamilyMembersResp>

    /**
     * Both ban calls post the id with target_id and parse the reply as FamilyBanedMembersResp.
     */
    @FormUrlEncoded
    @POST("/relation/v1/family/group_msg_forbidden")
    fun forbidFamilyMessage(@Field("family_id") familyId: String,@Field("target_id") targetId: String): ApiCall<FamilyBanedMembersResp>

    @FormUrlEncoded
    @POST("/relation/v1/group/group_msg_forbidden")
    fun forbidGroupMessage(@Field("group_id") groupId: String,@Field("target_id") targetId: String): ApiCall<FamilyBanedMembersResp>


}
