/*
 * One selectable option, pairing an integer value with its display text.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class RedPacketOptionType(
    val value: Int = 0,
    val text: String? = null
)
