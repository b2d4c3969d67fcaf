/*
 * Holds background and icon strings for a floating red packet, both nullable.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class RedPacketFloat(
    val background: String? = null,
    val icon: String? = null
)
