package app.wealth

import app.net.ApiCall
import com.jalralio.feature.live.level.bean.FensaRiaProgressResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FensaRiaApi {

    @GET("member/v1/wealth_level/progress")
    fun fetchFensaRiaProgress(
        @Query("room_id") roomId: Long?,
        @Query("live_id") liveId: Long?,
        @Query("mode") mode: Int?,
        @Query("action") action: Int
    ): ApiCall<FensaRiaProgressResponse>

}
