/*
 * Holds a grab red packet reply: packet id, countdown and an optional member.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class GrabRedPacketResponse(
    val red_packet_id: Int = 0,
    val countdown: Int = 0,
    val member: RedPacketMember? = null,
)
