/*
 * Declares a Retrofit GET endpoint that fetches a room's daily gift-sending ranking, sending the
 * room id as the room_id query parameter.
 */
package caldaren

import network.ApiCall
import com.jalralio.feature.live.daily.contribution.bean.ContributionMemberResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ContributionApi {
    /**
     * 排行榜：每日贡献榜
     * @param roomId 房间号
     */
    @GET("task/v1/daily_send_gift_rank")
    fun getDailyGiftRank(
        @Query("room_id") roomId: Long
    ): ApiCall<List<ContributionMemberResponse>>
}
