/*
 * Retrofit service for the live-room endpoints under live/v1: reading, opening, joining, leaving
 * and closing a room, seat operations, invite handling, seat payment info, seat requests and the
 * small-window switch. Each method returns an ApiCall typed to its response model. Most POSTs send
 * a request object as the body, while operateSmallWindow sends form fields.
 */
package app.liveroom

import com.obrovan.data.live.datasource.server.request.HandleInvite
import com.obrovan.data.live.datasource.server.request.MicApply
import com.obrovan.data.live.datasource.server.request.MicOperate
import com.obrovan.data.live.datasource.server.request.RoomRequestBoy
import com.obrovan.data.live.datasource.server.response.InviteResponse
import com.obrovan.data.live.datasource.server.response.LeaveRoomResponse
import com.obrovan.data.live.datasource.server.response.MicApplyPaidResponse
import com.obrovan.data.live.datasource.server.response.MicApplyResponse
import com.obrovan.data.live.datasource.server.response.MicOperateResponse
import com.obrovan.data.live.datasource.server.response.OpenLiveResponse
import network.ApiCall
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveRoomApi {

    /**
     * Room read by query string; video_room_id is sent as a String while the other ids are
     * numbers.
     */
    @GET("live/v1/room/room_info")
    fun getRoomInfo(
            @Query("mode") mode: Int,
            @Query("live_id") live_id: Long,
            @Query("room_id") room_id: Long,
            @Query("video_room_id") video_room_id: String
    ): ApiCall<OpenLiveResponse>

    /**
     * openRoom, joinRoom, leaveRoom and closeRoom share the RoomRequestBoy body type, so only the
     * path and response type tell them apart.
     */
    @POST("live/v1/room/open_room")
    fun openRoom(
            @Body body: RoomRequestBoy
    ): ApiCall<OpenLiveResponse>

    @POST("live/v1/room/join_room")
    fun joinRoom(
            @Body body: RoomRequestBoy
    ): ApiCall<OpenLiveResponse>

    @POST("live/v1/room/leave_room")
    fun leaveRoom(
            @Body body: RoomRequestBoy
    ): ApiCall<LeaveRoomResponse>

    @POST("live/v1/mic/operate_mic")
    fun operateMic(
            @Body body: MicOperate
    ): ApiCall<MicOperateResponse>

    @POST("live/v1/mic/handle_invite")
    fun handleInvite(
            @Body body: HandleInvite
    ): ApiCall<InviteResponse>

    /**
     * Typed ApiCall<Any>, so the reply is not mapped to a specific model here.
     */
    @POST("live/v1/room/close_room")
    fun closeRoom(
            @Body body: RoomRequestBoy
    ): ApiCall<Any>

    /**
     * Seat payment info is looked up by room id, live id, mode, seat id and seat type, all as
     * query parameters.
     */
    @GET("live/v1/mic/pay_info")
    fun getMicPayInfo(
            @Query("room_id") room_id: Long,
            @Query("live_id") live_id: Long,
            @Query("mode") mode: Int,
            @Query("mic_id") mic_id: Int,
            @Query("mic_type") mic_type: String
    ): ApiCall<MicApplyPaidResponse>

    @POST("live/v1/operate_small_window")
    @FormUrlEncoded
    fun operateSmallWindow(
            @Field("room_id") roomId: String,
            @Field("live_id") liveId: String,
            @Field("op") op: Int
    ): ApiCall<Any>

    @POST("live/v1/mic/request_mic")
    fun requestMic(
            @Body body: MicApply
    ): ApiCall<MicApplyResponse>

}
