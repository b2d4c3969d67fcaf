/*
 * Declares the GET call that fetches the operate-position entries for a live room.
 */
package live.banner2

import com.jalralio.feature.live.room.bean.OperateResponse
import retrofit2.http.GET
import retrofit2.http.Query
import network.ApiCall

interface LiveBannerApi {

    /**
     * Retrofit leaves a null mode out of the query string.
     */
    @GET("activity/v1/operate_position")
    fun getOperatePosition(
        @Query("live_id") liveId: String,
        @Query("room_id") roomId: String,
        @Query("mode") mode: Int?,
        @Query("category") category: String
    ): ApiCall<OperateResponse>
}
