/*
 * Retrofit GET to activity/v1/rank_list, sending the three arguments as the rank_type, name and
 * date query parameters.
 */
package app.rank

import app.network.ApiCall
import com.jalralio.feature.moment.rank.repo.resp.RankListResponse
import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

interface RankApi {
    @f_2("activity/v1/rank_list")
    fun fetchRankList(
        @t_2("rank_type") rank: Int, @t_2("name") name: String, @t_2("date") date: String
    ): ApiCall<RankListResponse>
}
