package rankstate

import com.jalralio.feature.moment.rank.repo.resp.RankListItem

/** The moment ranking's state: loading, the ranked items with the seconds left in the period, or the error. */
sealed class RankListState {
    object Loading : RankListState()
    class Success(val items: List<RankListItem>, val countDownTime: Long) : RankListState()
    class Error(val message: String) : RankListState()
}
