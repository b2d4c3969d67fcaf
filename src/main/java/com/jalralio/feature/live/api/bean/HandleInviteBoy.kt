/*
 * Holds the parameters of an invite request. Only the room and live ids, mode and action must be
 * given; every other field has a default.
 */
package com.jalralio.feature.live.api.bean

import androidx.annotation.Keep

@Keep
data class HandleInviteBoy(
    val room_id: Long,
    val live_id: Long,
    val mode: Int,
    val action: Int,
    val target_ids: Array<String> = arrayOf(),
    val mic_id: Int = 0,
    val mic_type: String? = null,
    val pay_mode: Int = 0,
    val source: String? = null,
    val recommend_key: String = ""
)
