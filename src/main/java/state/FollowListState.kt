package state

import follow.FollowUiBean
import ui.recom.UiKitRecomBean

/**
 * The state of one follow / fans / friend list.
 */
sealed class FollowListState {
    object Idle : FollowListState()
    object Loading : FollowListState()
    data class Success(val list: List<UiKitRecomBean<FollowUiBean>>) : FollowListState()
    data class Error(val message: String) : FollowListState()
}
