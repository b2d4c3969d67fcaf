package com.obrovan.data.message.bean.response

import androidx.annotation.Keep

/**
 * One page of msgs/v1/pull_msgs: the messages after the requested last_id, oldest first, and whether more follow.
 */
@Keep
data class SyncMsgResponse(
    val msgs: List<MsgResponse>? = null,
    val has_more: Boolean = false
)
