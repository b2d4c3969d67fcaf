/*
 * Immutable gag request body; unset numeric fields default to zero and target_id defaults to null.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep

@Keep
data class MemberGagRequestBody(
    val room_id: Long = 0,
    val live_id: Long = 0,
    val mode: Int = 0,
    val target_id: String? = null,
    val gag_second: Long = 0
)
