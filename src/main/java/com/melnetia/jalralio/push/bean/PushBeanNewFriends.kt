/*
 * Immutable push payload holding a conversation id read from chat_id.
 */
package com.melnetia.jalralio.push.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
data class PushBeanNewFriends(
        @JsonName("chat_id")
        val conversationId: String? = null
)
