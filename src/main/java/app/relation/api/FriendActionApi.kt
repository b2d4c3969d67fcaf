package app.relation.api

import com.cynovo.jalralio.data.relation.bean.LiveAddFriendBean
import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 亲友关系操作API接口
 */
interface FriendActionApi {

    /**
     * 交友动作
     */
    @FormUrlEncoded
    @POST("/relation/v1/friend_action")
    fun friendAction(
        @Field("target_id") targetId: String?,
        @Field("action") action: Int,
        @Field("source") source: String?,
        @Field("live_id") liveId: String?,
        @Field("room_id") roomId: String?,
        @Field("mode") mode: Int?,
        @Field("chat_id") chatId: String?,
        @FieldMap params: Map<String, String>
    ): ApiCall<LiveAddFriendBean>

    /**
     * 交友请求检查
     */
    @FormUrlEncoded
    @POST("/relation/v1/friend_request_check")
    fun checkFriendRequest(
        @Field("target_id") targetId: String?,
        @Field("source") source: String?,
        @Field("live_id") liveId: String?,
        @Field("room_id") roomId: String?,
        @Field("mode") mode: Int?,
        @Field("chat_id") chatId: String?,
        @Field("friend_request_id") friendRequestId: String?,
    ): ApiCall<LiveAddFriendBean>

}
