/*
 * Describes a red packet member by id, nickname and avatar URL.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class RedPacketMember(
    val id: String? = null,
    val nickname: String? = null,
    val avatar_url: String? = null
)
