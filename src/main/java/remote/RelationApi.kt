/*
 * Retrofit declarations for relation actions. Follow and unfollow carry the same target, source,
 * mode and room, live and host fields, and follow also accepts extra form fields. Relation lookup
 * is a GET with a query parameter. Block and friend actions are URL-encoded POSTs with an integer
 * type or action code. Each method returns an ApiCall of its reply type.
 */
package remote

import com.cynovo.jalralio.data.relation.bean.FollowResponse
import com.cynovo.jalralio.data.relation.bean.LiveAddFriendBean
import com.cynovo.jalralio.data.relation.bean.RelationResponse
import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's follow, block, relation and friend-request endpoints.
 */
interface RelationApi {

    /**
     * The ext map is sent as additional form fields next to the fixed ones, so a key that equals a
     * fixed field's name is sent twice.
     */
    @FormUrlEncoded
    @POST("relation/v1/follow")
    fun follow(
        @Field("target_id") targetId: String,
        @Field("source") source: String,
        @Field("mode") mode: Int,
        @Field("room_id") roomId: String,
        @Field("live_id") liveId: String,
        @Field("host_id") hostId: String,
        @FieldMap ext: Map<String, String>,
    ): ApiCall<FollowResponse>

    /**
     * Takes the same fields as follow, without the extra field map.
     */
    @FormUrlEncoded
    @POST("relation/v1/unfollow")
    fun unFollow(
        @Field("target_id") targetId: String,
        @Field("source") source: String,
        @Field("mode") mode: Int,
        @Field("room_id") roomId: String,
        @Field("live_id") liveId: String,
        @Field("host_id") hostId: String,
    ): ApiCall<FollowResponse>

    /**
     * A GET, so the target id goes in the query string rather than a form body.
     */
    @GET("relation/v1/relation")
    fun getRelation(@Query("target_id") targetId: String): ApiCall<RelationResponse>

    /**
     * One endpoint serves both block and unblock; the integer type chooses which.
     */
    @FormUrlEncoded
    @POST("relation/v1/black")
    fun blockOrUnblock(@Field("target_id") targetId: String, @Field("type") type: Int): ApiCall<Any>

    /**
     * Room and live ids are Long here, unlike the String ids used by follow. Retrofit leaves out
     * the chat_id and source fields when they are null.
     */
    @FormUrlEncoded
    @POST("relation/v1/friend_action")
    fun doFriend(
        @Field("target_id") targetId: String,
        @Field("action") action: Int,
        @Field("room_id") roomId: Long,
        @Field("live_id") liveId: Long,
        @Field("mode") mode: Int,
        @Field("chat_id") chatId: String?,
        @Field("source") source: String?,
    ): ApiCall<LiveAddFriendBean>
}
