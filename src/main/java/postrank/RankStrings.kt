package postrank

import com.melnetia.jalralio.R

/** Texts of the ranking list (PostRankListFragment); their resources: res/values/moment-publish.xml. */
object RankStrings {
    /** The countdown's text, handed to the view model. */
    @JvmField val viewModelParam: Int = R.string.post_rank_countdown
    @JvmField val previousModeText: Int = R.string.post_rank_previous
    @JvmField val currentModeText: Int = R.string.post_rank_current
}
