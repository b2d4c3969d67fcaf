/*
 * Response holding a conversation's pin rank, which defaults to zero.
 */
package com.obrovan.data.message.bean.response

import androidx.annotation.Keep

@Keep
data class TopConversationResponse (
    /** 置顶排名 */
    val rank: Int = 0
)
