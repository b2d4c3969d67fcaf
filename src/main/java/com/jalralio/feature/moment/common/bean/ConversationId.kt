/*
 * Holds a conversation id, defaulting to "0", and a private type; only the exact string be_liked
 * counts as liked.
 */
package com.jalralio.feature.moment.common.bean

import json.JsonBean
import serialization.JsonName

class ConversationId : JsonBean() {
    @JsonName("conversation_id")
    var id: String = "0"

    private var conversation_type: String? = null

    /**
     * 是否是喜欢类型的消息
     */
    fun isBeLikedType(): Boolean {
        return conversation_type == "be_liked"
    }

}
