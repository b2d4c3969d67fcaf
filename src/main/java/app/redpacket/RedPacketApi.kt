package app.redpacket

import com.jalralio.feature.live.grab_red_packet.bean.GrabRedPacketDetailListResponse
import com.jalralio.feature.live.grab_red_packet.bean.GrabRedPacketListResponse
import com.jalralio.feature.live.grab_red_packet.bean.GrabRedPacketResponse
import com.jalralio.feature.live.grab_red_packet.bean.GrabRedPacketResultResponse
import com.jalralio.feature.live.grab_red_packet.bean.RedPacketConfigResponse
import com.jalralio.feature.live.grab_red_packet.bean.RedPacketStatusResponse

import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 抢红包接口
 */
interface RedPacketApi {

    /**
     * 红包配置
     */
    @GET("gift/v1/red_packet/conf")
    fun getRedPacketConfig(): ApiCall<RedPacketConfigResponse>

    /**
     * 拉取红包入口状态
     */
    @GET("gift/v1/red_packet/list")
    fun getRedPacketStatus(
        @Query("room_id")
        roomId: String,
        @Query("live_id")
        liveId: String,
        @Query("mode")
        mode: Int,
        @Query("scene_type")
        sceneType: String,
    ): ApiCall<RedPacketStatusResponse>

    /**
     * 拉取单个红包
     */
    @GET("gift/v1/red_packet/popup")
    fun getRedPacketPopup(
        @Query("room_id")
        roomId: String,
        @Query("live_id")
        liveId: String,
        @Query("mode")
        mode: Int,
        @Query("scene_type")
        sceneType: String,
    ): ApiCall<GrabRedPacketResponse>

    /**
     * 拉取多个红包
     */
    @GET("gift/v1/red_packet/popup_list")
    fun getRedPacketPopupList(
        @Query("room_id")
        roomId: String,
        @Query("live_id")
        liveId: String,
        @Query("mode")
        mode: Int,
        @Query("scene_type")
        sceneType: String,
    ): ApiCall<GrabRedPacketListResponse>

    /**
     * 抢红包
     */
    @POST("gift/v1/red_packet/grab")
    @FormUrlEncoded
    fun grabRedPacket(
        @Field("room_id")
        roomId: String,
        @Field("live_id")
        liveId: String,
        @Field("mode")
        mode: Int,
        @Field("scene_type")
        sceneType: String,
        @Field("red_packet_id")
        redPacketId: Int,
    ): ApiCall<GrabRedPacketResultResponse>

    /**
     * 查看红包
     */
    @GET("gift/v1/red_packet/grab_list")
    fun getGrabRedPacketDetailList(
        @Query("room_id")
        roomId: String,
        @Query("live_id")
        liveId: String,
        @Query("mode")
        mode: Int,
        @Query("scene_type")
        sceneType: String,
        @Query("red_packet_id")
        redPacketId: Int,
    ): ApiCall<GrabRedPacketDetailListResponse>

    /**
     * 发红包
     */
    @POST("gift/v1/red_packet/send")
    @FormUrlEncoded
    fun sendRedPacket(
        @Field("room_id")
        roomId: String,
        @Field("live_id")
        liveId: String,
        @Field("mode")
        mode: Int,
        @Field("scene_type")
        sceneType: String,
        @Field("red_packet_type")
        redPacketType: String,
        @Field("gold_count")
        goldCount: Int,
        @Field("number")
        number: Int,
        @Field("delay_type")
        delayType: Int,
        @Field("include_type")
        includeType: Int,
    ): ApiCall<Any>

    /**
     * 提交家族申请
     */
    @POST("/relation/v1/family/create_apply")
    @FormUrlEncoded
    fun createFamilyApply(
        @Field("family_id")
        familyId: Int,
    ): ApiCall<Any>
}
