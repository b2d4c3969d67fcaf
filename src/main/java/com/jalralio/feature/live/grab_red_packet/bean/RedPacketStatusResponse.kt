/*
 * Red packet status data; missing fields fall back to a null icon and zero counts.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class RedPacketStatusResponse(
    val icon: String? = null,
    val count: Int = 0, //正在使用超级红包的人数
    val countdown: Int = 0 // 红包倒计时
)
