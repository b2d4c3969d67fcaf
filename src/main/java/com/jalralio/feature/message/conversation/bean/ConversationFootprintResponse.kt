/*
 * Holds two nullable ConversationFootprint lists: list and system_list.
 */
package com.jalralio.feature.message.conversation.bean

import androidx.annotation.Keep

@Keep
class ConversationFootprintResponse(
    val list: List<ConversationFootprint>?, val system_list: List<ConversationFootprint>?
)
