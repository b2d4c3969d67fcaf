/*
 * Holds id, nickname and avatar_url, all nullable strings with no defaults.
 */
package com.jalralio.feature.message.conversation.bean

import androidx.annotation.Keep

@Keep
data class ConversationFootprintMember(
    val id: String?,
    val nickname: String?,
    val avatar_url: String?
)
