/*
 * Declares the Retrofit HTTP endpoints for live rooms: opening, querying and joining a room,
 * fetching room recommendations and recommended-friend info, and handling or answering mic
 * invitations. The room open, info and join calls return ApiCall<OpenLiveResponse>. The other
 * calls return Retrofit's Call, imported under the alias FrameBinding, wrapping a
 * ResponseBaseBean. A Retrofit Call sends no request until the caller executes or enqueues it.
 */
package app.live.api

import apicall.ApiCall
import com.obrovan.core.common.api.ResponseBaseBean
import com.obrovan.data.live.datasource.server.request.RoomRequestBoy
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import com.jalralio.feature.live.api.bean.HandleInviteBoy
import com.jalralio.feature.live.api.bean.InviteRequestBoy
import com.jalralio.feature.live.api.bean.RecommendRoomsResponse
import retrofit2.Call as FrameBinding
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveRoomApi {

    /**
     * openRoom API
     *
     * @param openRoomRequest the open room request bean
     * @return the open room response bean
     */
    @POST("live/v1/room/open_room")
    fun openRoom(@Body openRoomRequest: RoomRequestBoy): ApiCall<OpenLiveResponse>

    /**
     * Every argument goes into the query string; Retrofit leaves out a query parameter whose value
     * is null, so a null videoRoomId sends no video_room_id at all.
     */
    @GET("live/v1/room/room_info")
    fun getRoomInfo(
        @Query("mode") mode: Int,
        @Query("live_id") liveId: Long,
        @Query("room_id") roomId: Long,
        @Query("video_room_id") videoRoomId: String?
    ): ApiCall<OpenLiveResponse>

    /**
     * join the live room.
     */
    @POST("live/v1/room/join_room")
    fun joinRoom(@Body joinRoomRequest: RoomRequestBoy): ApiCall<OpenLiveResponse>

    /**
     * 获取房间推荐列表
     */
    @GET("live/v1/room/recommend")
    fun getRecommendRooms(
        @Query("live_id") liveId: Int,
        @Query("mode") mode: Int,
        @Query("popup_count") popupCount: Int,
        @Query("forbid") forbid: Boolean,
        @Query("app_visible") appVisible: Boolean
    ): FrameBinding<ResponseBaseBean<RecommendRoomsResponse>>

    /**
     * 获取他人推荐的房间好友信息
     */
    @GET("live/v1/room/recommend_friend_info")
    fun getRecommendFriendInfo(
        @Query("friend_member_id") friendMemberId: String?,
        @Query("friend_tag") friendTag: Int // 好友标签
    ): FrameBinding<ResponseBaseBean<RecommendRoomsResponse>>


    /**
     * The body is serialized by the Retrofit instance's converter, and the result is typed as Any,
     * so callers get no typed payload back, only the ResponseBaseBean wrapper.
     */
    @POST("live/v1/mic/handle_invite")
    fun handleInvite(@Body params: HandleInviteBoy): FrameBinding<ResponseBaseBean<Any>>

    /**
     * 回复上麦邀请，同意或拒绝上麦
     */
    @POST("live/v1/mic/response_invite")
    fun responseInvite(@Body params: InviteRequestBoy): FrameBinding<ResponseBaseBean<Any>>

}
