/*
 * Request bean that sends live_pay_receive_switch as a string, defaulting to "1".
 */
package com.pelvinix.setting.bean

import androidx.annotation.Keep

@Keep
data class MemberConfigRequest(
    val live_pay_receive_switch: String = "1"
)
