package com.cynovo.jalralio.data.relation.constant

/**
 * The action sent as `action` to relation/v1/friend_action.
 */
enum class AddFriendAction(val value: Int) {
    APPLY(1),
    AGREE(2),
    REJECT(3),
    UNFRIEND(4),
}
