package com.cynovo.jalralio.data.relation.event

import androidx.annotation.Keep

/**
 * 关系处理消息传递
 */
@Keep
data class EvenAddFriendHandle(
    val type: String,
    val targetId: String,//加好友对方id
)
