/*
 * Bundles super red packet settings: combination entries, two option-type lists and a banner, each
 * null if absent.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class SuperRedPacketConfig(
    val combine_list: List<SuperRedPacket>? = null,
    val delay_type_list: List<RedPacketOptionType>? = null,
    val include_type_list: List<RedPacketOptionType>? = null,
    val broadcast_banner: RedPacketFloat? = null
)
