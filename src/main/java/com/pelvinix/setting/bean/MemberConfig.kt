/*
 * Response bean with two integer live-pay receive flags, both defaulting to 0.
 */
package com.pelvinix.setting.bean

import androidx.annotation.Keep

@Keep
data class MemberConfig(
    val live_pay_receive_switch: Int = 0,
    val live_pay_receive_show: Int = 0
)
