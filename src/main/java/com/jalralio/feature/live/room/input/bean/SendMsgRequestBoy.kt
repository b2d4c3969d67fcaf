/*
 * Request body for sending a message, with room and live ids, a mode and optional content.
 */
package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

@Keep
data class SendMsgRequestBoy(
    val room_id: Long = 0L,
    val live_id: Long = 0L,
    val mode : Int = 0,
    val content: String? = null
)
