/*
 * Holds the outcome of grabbing a red packet, with the result code, gold amount and sender
 * details.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class GrabRedPacketResultResponse(
    // 领取结果代码
    val result: Int = 0,

    val gold_count: Int = 0,
    val sender_family_info: FamilyInfo? = null,

    val has_followed_sender: Boolean = false
)
