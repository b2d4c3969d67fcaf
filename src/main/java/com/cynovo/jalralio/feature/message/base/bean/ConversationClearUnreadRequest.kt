/*
 * Carries a list of chat ids; @Keep preserves it under code shrinking.
 */
package com.cynovo.jalralio.feature.message.base.bean

import androidx.annotation.Keep

@Keep
data class ConversationClearUnreadRequest(
    val chat_ids: List<String>
)
