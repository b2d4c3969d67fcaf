package com.obrovan.data.message.bean.response

import androidx.annotation.Keep

/**
 * One message as the API returns it (msgs/v1/send_msgs, msgs/v1/pull_msgs) and as a NIM Push_Msg carries it, with its
 * conversation and that conversation's member.
 */
@Keep
data class MsgResponse(
    val id: String? = null,
    val member_id: String? = null,
    val msg_type: String? = null,
    val content: String? = null,
    val encryption_type: String? = null,
    val created_at: String? = null,
    val msg_status: Int = 0,
    val extra: String? = null,
    val send_id: String? = null,
    val conversation: ConversationResponse? = null
)
