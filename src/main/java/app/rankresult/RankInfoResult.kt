package app.rankresult

import com.jalralio.feature.moment.rank.repo.resp.RankListItem

/** One rank list as the repository loaded it: the items and the period's end, or the error. */
sealed class RankInfoResult {
    class Success(val data: List<RankListItem>, val info: Long) : RankInfoResult()
    class Error(val message: String) : RankInfoResult()
}
