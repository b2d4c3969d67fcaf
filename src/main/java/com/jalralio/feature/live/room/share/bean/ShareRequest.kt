/*
 * Share request body; the three ids default to 0, while chat_id and target_id default to null.
 */
package com.jalralio.feature.live.room.share.bean

import androidx.annotation.Keep

@Keep
data class ShareRequest(
    val room_id: Int = 0,
    val live_id: Int = 0,
    val mode: Int= 0,
    val chat_id: Int? = null,
    val target_id: String? = null,
)
