/*
 * Runs the RankApi call and turns the response into a Success carrying the list and end timestamp,
 * or an Error carrying the response's message.
 */
package app.rank

import app.rankresult.RankInfoResult

class PostRankInfoRepoImpl(private val api: RankApi) : PostRankInfoRepo {
    override suspend fun getRankInfo(
        reankType: Int, name: String, date: String
    ): RankInfoResult {
        val response = api.fetchRankList(reankType, name, date).execute()
        return if (response?.isSuccessful == true) {
            // A missing body or field falls back to an empty list and 0L.
            RankInfoResult.Success(
                response.body()?.list ?: emptyList(), response.body()?.end_ts ?: 0L
            )
        } else {
            // A null response also lands here, with an empty message.
            RankInfoResult.Error(response?.error ?: "")
        }
    }
}
