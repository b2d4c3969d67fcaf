/*
 * One gold amount option for a regular red packet, with an optional icon.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class NormalRedPacket(
    val gold_count: Int = 0,
    val icon: String? = null
)
