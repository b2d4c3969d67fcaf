/*
 * Carries a nullable target ID as an AbsIMMsg payload.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
data class UpdateConversationFriendPendant(
    val targetId: String?
):AbsIMMsg()
