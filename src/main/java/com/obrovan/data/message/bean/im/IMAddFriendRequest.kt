/*
 * Add-friend request event; targetId is required, and conversationId may be null.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

/**
 * 请求添加好友消息
 */
@Keep
data class IMAddFriendRequest(
    val conversationId: String?,
    val targetId: String
): AbsIMMsg() {
    override fun toString(): String {
        // Prints targetId under the label state, alongside conversationId.
        return "IMAddFriendRequest(state=$targetId, conversationId = $conversationId)"
    }
}
