/*
 * Declares the Retrofit endpoints that the live room input layer uses: pushing a chat message,
 * reading the user's mute status, listing room play methods, sending a gift and claiming a free
 * gift. Each method returns an ApiCall that the caller must execute, as RoomInputDataSourceImpl
 * does. Gift endpoints return ApiCall<Any>, so only their success status is usable.
 */
package app.live.input

import app.network.ApiCall
import com.jalralio.feature.foundation.bean.SendGiftRequestBoy
import com.jalralio.feature.live.room.input.bean.SendMsgRequestBoy
import com.jalralio.feature.live.room.input.bean.SendMsgResponse
import com.jalralio.feature.live.room.input.bean.StatusResponse
import com.jalralio.feature.live.room.input.repo.bean.GetFreeGiftBean
import com.jalralio.feature.live.room.input.repo.bean.RoomGamesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RoomInputApi {

    //发送消息
    @POST("live/v1/room/push_msg")
    fun pushMsg(@Body body: SendMsgRequestBoy): ApiCall<SendMsgResponse>


    //禁言信息
    @GET("live/v1/room/user_status")
    fun getUserStatus(
        @Query("room_id") roomId: Long,
        @Query("live_id") liveId: Long,
        @Query("mode") mode: Int,
    ): ApiCall<StatusResponse>

    //获取房间玩法列表
    @GET("live/v1/room/play_method_list")
    fun getPlayMethodList(
        @Query("room_id") roomId: Long,
        @Query("live_id") liveId: Long,
        @Query("mode") mode: Int,
    ): ApiCall<RoomGamesResponse>

    /**
     * 礼物赠送
     */
    @POST("gift/v1/send_gift")
    fun sendGift(@Body body: SendGiftRequestBoy): ApiCall<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, whereas the other
     * paths are resolved relative to the base URL.
     */
    @POST("/gift/v1/get_free_gift")
    fun getFreeGift(@Body getFreeGiftBean: GetFreeGiftBean): ApiCall<Any>

}
