/*
 * Retrofit endpoint that fetches wealth level progress. Retrofit leaves the nullable room, live
 * and mode queries out of the request when they are null, while action is always sent.
 */
package app.wealth

import app.net.ApiCall
import com.jalralio.feature.live.level.bean.WealthLevelProgressResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WealthLevelApi {

    @GET("member/v1/wealth_level/progress")
    fun fetchWealthLevelProgress(
        @Query("room_id") roomId: Long?,
        @Query("live_id") liveId: Long?,
        @Query("mode") mode: Int?,
        @Query("action") action: Int
    ): ApiCall<WealthLevelProgressResponse>

}
