/*
 * Carries a single message id, which is non-null and must be supplied.
 */
package com.obrovan.data.message.bean.push

import androidx.annotation.Keep

@Keep
data class PushMessageBean(
    val msg_id: String
)
