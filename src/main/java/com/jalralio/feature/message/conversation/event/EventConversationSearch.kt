/*
 * An immutable value holding one search keyword string, kept by @Keep.
 */
package com.jalralio.feature.message.conversation.event

import androidx.annotation.Keep

@Keep
data class EventConversationSearch(val keyWord: String)
