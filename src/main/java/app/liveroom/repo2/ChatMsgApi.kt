package app.liveroom.repo2

import com.obrovan.core.liveroom.repo.bean.LiveNoticeResponse
import network.ApiCall
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ChatMsgApi {

    /** 获取直播间通告 */
    @GET("live/v1/room/notice")
    fun getLiveNotice(
        @Query("room_id") roomId: Long,
        @Query("live_id") liveId: Long,
        @Query("mode") mode: Int
    ): ApiCall<LiveNoticeResponse>


    /** 发送礼物
     * @param liveId 直播ID
     * @param roomId 房间号
     * @param mode 模式
     * @param giftId 礼物ID
     * @param sceneType  场景类型
     * @param giftCount  礼物数量
     * @param targetIds  礼物目标id
     * @param giftExtra  附加参数
     * */
    @FormUrlEncoded
    @POST("gift/v1/send_gift")
    fun sendGift(
        @Field("live_id") liveId: String,
        @Field("room_id") roomId: String,
        @Field("mode") mode: String,
        @Field("gift_id") giftId: String,
        @Field("scene_type") sceneType: String,
        @Field("gift_count") giftCount: Int,
        @Field("target_ids[]") targetIds: List<String>,
        @FieldMap giftExtra : Map<String,String>
    ): ApiCall<Any?>
}
