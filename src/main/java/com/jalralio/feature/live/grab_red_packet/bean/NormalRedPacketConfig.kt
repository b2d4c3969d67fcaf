/*
 * Lists the choices offered when sending a regular red packet; every list is nullable and defaults
 * to null.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class NormalRedPacketConfig(
    // 金币数
    val gold_count_list: List<NormalRedPacket>? = null,

    // 红包个数
    val number_list: List<Int>? = null,

    // 掉落时长
    val delay_type_list: List<RedPacketOptionType>? = null,

    // 可领取对象
    val include_type_list: List<RedPacketOptionType>? = null,
)
