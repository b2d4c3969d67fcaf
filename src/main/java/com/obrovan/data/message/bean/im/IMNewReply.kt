package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

/**
 * conversationID	会话ID
 * replyId	消息ID
 * member	用户信息
 * target	被回复的用户信息
 */
@Keep
data class IMNewReply(
    val member: ReplyMember? = null,
    val target: ReplyMember? = null,
    val conversationID: Long = 0,
    val replyId: Long = 0,
) : AbsIMMsg()
