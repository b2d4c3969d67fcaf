/*
 * Declares a Retrofit GET call that fetches challenge entry data, sending live id, room id and
 * mode as query parameters.
 */
package Ep

import app.network.ApiCall
import com.jalralio.feature.live.h5.container.bean.ChallengeResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ChallengeApi {
    @GET("activity/v1/challenge/enter")
    fun getChallenge(
        @Query("live_id") liveId: String?,
        @Query("room_id") roomId: String?,
        @Query("mode") mode: String?
    ): ApiCall<ChallengeResponse>
}
