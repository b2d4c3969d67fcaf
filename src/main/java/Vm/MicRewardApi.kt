/*
 * Reads fireworks info by GET and lights fireworks by POST, both keyed by room id, live id and
 * mode, and both returning MicRewardResponse in an ApiCall.
 */
package Vm

import network.ApiCall
import com.obrovan.live_mic_rewards.repo.bean.MicRewardResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 上麦奖励
 */
interface MicRewardApi {

    @GET("/activity/v1/live_room_fireworks_info")
    fun getFireworksInfo(
        @Query("room_id") roomId: String,
        @Query("live_id") liveId: String,
        @Query("mode") mode: Int
    ): ApiCall<MicRewardResponse>


    @POST("/activity/v1/live_room_light_fireworks")
    @FormUrlEncoded
    fun lightFireworks(
        @Field("room_id") roomId: String,
        @Field("live_id") liveId: String,
        @Field("mode") mode: Int
    ): ApiCall<MicRewardResponse>


}
