/*
 * Medal message holding a debris type, a status code and display text.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class MessageMedal(
    val medal_debris_type: Int = 0,
    val debris_recv_status: Int = 0, //    碎片领取状态
    val debris_text: String? = null
)
