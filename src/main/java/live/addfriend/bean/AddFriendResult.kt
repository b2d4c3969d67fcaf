package live.addfriend.bean

import relation.live.LiveAddFriendState

/** The answer to a friend action (relation/v1/friend_action): the request's new state, or a failure. */
sealed class AddFriendResult {
    data class Success(val data: LiveAddFriendState?) : AddFriendResult()

    object Failure : AddFriendResult()
}
