/*
 * Message card linking a member to a target, all fields nullable.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
data class HeartGuardCard(
    val member: HeartGuardCardMember? = null,
    val target: HeartGuardCardMember? = null,
    val icon: String? = null,
)
