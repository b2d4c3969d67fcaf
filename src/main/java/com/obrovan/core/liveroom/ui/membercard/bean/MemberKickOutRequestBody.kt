/*
 * Immutable kick-out request body; room_id and live_id default to zero, chat_room_id and target_id
 * to null.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep

@Keep
data class MemberKickOutRequestBody(
    val room_id: Long = 0,
    val live_id: Long = 0,
    val chat_room_id: String? = null,
    val target_id: String? = null
)
