/*
 * Declares a suspending rank-info lookup by type, name and date.
 */
package app.rank

import app.rankresult.RankInfoResult

interface PostRankInfoRepo {
    suspend fun getRankInfo(reankType: Int, name: String, date: String): RankInfoResult
}
