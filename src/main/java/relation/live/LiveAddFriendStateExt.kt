package relation.live

import com.cynovo.jalralio.data.relation.constant.AddFriendType

/** The route of the dialog that shows this step of a friend request (its type); "" for a type none shows. */
fun LiveAddFriendState.summary(): String {
    return when (type) {
        AddFriendType.CHECK.value -> "/live/add_friend_send_gift_dialog"
        AddFriendType.APPLY.value -> "/live/add_friend_apply_dialog"
        AddFriendType.WAIT.value -> "/live/add_friend_wait_dialog"
        AddFriendType.AGREED.value -> "/live/add_friend_success_dialog"
        AddFriendType.REJECT.value -> "/live/add_friend_fail_dialog"
        else -> ""
    }
}
