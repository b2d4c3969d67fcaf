/*
 * room_id, live_id, mode and status default to 0; recommend_key has no default and must be passed.
 */
package com.jalralio.feature.message.conversation.bean

import androidx.annotation.Keep

@Keep
data class ConversationFootprintLiveStatus(
    val room_id: Long = 0,
    val live_id: Long = 0,
    val mode: Int = 0,
    val status: Int = 0,
    val recommend_key: String?
)
