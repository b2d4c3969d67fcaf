/*
 * Pairs a nullable action type with its nullable action content.
 */
package com.obrovan.data.message.bean.push

import androidx.annotation.Keep

@Keep
data class PushBean (
    val fcm_action_type: String?,
    val fcm_action_content: String?
)
