/*
 * Carries one gag_at long value, which defaults to 0L when absent.
 */
package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

@Keep
data class StatusResponse(
    val gag_at: Long = 0L
)
