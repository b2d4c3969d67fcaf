/*
 * Declares the Retrofit endpoints for guard relations, follow lists, gift sending and relation
 * counts. Each call returns an ApiCall that the caller awaits. Paths that begin with "/" resolve
 * from the host root, while paths without it are appended to the base URL's path.
 */
package app.memberrelation

import com.cynovo.jalralio.feature.member.relation.repo.bean.FollowResponse
import com.cynovo.jalralio.feature.member.relation.repo.bean.MemberCpBean
import com.cynovo.jalralio.feature.member.relation.repo.bean.RelationBean
import com.jalralio.feature.foundation.bean.SendGiftRequestBoy
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MemberCpApi{

    @GET("/relation/v1/guard/index")
    fun getGuardIndex(@Query("target_id") targetId:String):ApiCall<MemberCpBean>

    /**
     * The followType value is put into the URL path, so it picks the endpoint segment, and page
     * travels as a query value.
     */
    @GET("relation/v1/{follow_type}")
    fun getFollowList(
        @Path("follow_type") followType: String,
        @Query("page") page: Int
    ): ApiCall<FollowResponse>

    /**
     * The parameter named sex is sent as the "type" query value.
     */
    @GET("/relation/v1/guard/remove")
    fun removeGuardRemote(
        @Query("target_id") targetId: String, @Query("type") sex: String
    ):ApiCall<MemberCpBean>



    @GET("/relation/v1/guard/send_card")
    fun sendGuardCard(@Query("target_id") targetId: String, @Query("type") sex: String):ApiCall<MemberCpBean>

    @GET("relation/v1/guard/click_check")
    fun checkGuardClick(@Query("target_id") targetId: String, @Query("type") sex: String):ApiCall<Any>

    @POST("gift/v1/send_gift")
    fun sendGift(@Body sendGiftRequest: SendGiftRequestBoy): ApiCall<Any>

    /**
     * 获取关注、关注我数量数据
     */
    @GET("relation/v1/count")
    fun getRelationCount(): ApiCall<RelationBean>
}
