/*
 * One grab record: timestamp, gold count and member, defaulting to zero or null.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class GrabRedPacketDetailResponse(
    val grab_timestamp: Long = 0,
    val gold_count: Int = 0,
    val member: RedPacketMember? = null,
)
