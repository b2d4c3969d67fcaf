/*
 * A gold value with its combinable quantity; both default to zero.
 */
package com.jalralio.feature.live.grab_red_packet.bean

import androidx.annotation.Keep

@Keep
data class SuperRedPacket(
    val gold_count: Int = 0, //组合的数值
    val number: Int = 0 //可组合的数量
)
