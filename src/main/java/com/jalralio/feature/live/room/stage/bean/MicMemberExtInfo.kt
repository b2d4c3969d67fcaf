/*
 * Holds extra per-seat data: member id, mic seat, type and income.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class MicMemberExtInfo(
    val id: String? = null,
    val mic_id: Int = 0,
    val mic_type: String? = null,
    val income: Int = 0,
)
