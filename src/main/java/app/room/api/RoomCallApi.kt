/*
 * Declares Retrofit endpoints for paid live info, room notices, private-chat operations and
 * begin-live status, each returning an ApiCall. Three of the paths are relative to the base URL.
 * The operatePrivateChat path starts with a slash, so Retrofit resolves it from the host root.
 */
package app.room.api

import app.network4.call.ApiCall
import com.jalralio.feature.live.room1v1.repo.bean.CallRoomResponse
import com.jalralio.feature.live.room1v1.repo.datasource.resp.CallInfoResponse
import com.jalralio.feature.live.room1v1.repo.datasource.resp.CallNoticeBean
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getBeginLiveStatus is typed ApiCall<Any>, so its body arrives untyped and callers must inspect
 * it themselves.
 */
interface RoomCallApi {

    /** 获取当前付费直播信息 */
    @GET("live/v1/live_pay/current_live")
    fun getCurrentLive(@Query("live_id") live_id: Long): ApiCall<CallInfoResponse>

    /** 获取直播间通知信息 */
    @GET("live/v1/room/notice")
    fun getCallNotice(
            @Query("room_id") room_id: Long,
            @Query("live_id") live_id: Long,
            @Query("mode") mode: Int
    ): ApiCall<CallNoticeBean>

    /** 私聊房间操作 */
    @FormUrlEncoded
    @POST("/live/v1/room/private_chat/operate")
    fun operatePrivateChat(
            @Field("target_id") target_id: String,
            @Field("mode")  mode: Int,
            @Field("op") op: Int
    ): ApiCall<CallRoomResponse>

    /** 查询房间开播状态 */
    @GET("live/v1/room/private_chat/get_begin_live_status")
    fun getBeginLiveStatus(
            @Query("target_id") target_id: String
    ): ApiCall<Any>
}
