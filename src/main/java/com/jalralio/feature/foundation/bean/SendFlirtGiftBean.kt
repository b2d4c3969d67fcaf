/*
 * Carries a gift target and text, with room and live ids defaulting to 0.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
data class SendFlirtGiftBean(
    val target_id: String,
    val room_id: Long = 0L,
    val live_id: Long = 0L,
    val text: String,
)
