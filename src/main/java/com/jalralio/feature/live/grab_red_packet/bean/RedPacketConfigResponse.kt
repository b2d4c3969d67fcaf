/*
 * Combines regular and grand red packet settings with a grand description and a rule link.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class RedPacketConfigResponse(

    val regular: NormalRedPacketConfig? = null,

    val grand: SuperRedPacketConfig? = null,
    val grand_desc: String? = null,
    val rule_url: String? = null
)
