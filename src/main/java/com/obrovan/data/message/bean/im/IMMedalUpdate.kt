/*
 * Message signalling a medal update for one conversation id.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

@Keep
data class IMMedalUpdate(
    val conversationId: String?
): AbsIMMsg() {

    /**
     * Output labels the field chat_id.
     */
    override fun toString(): String = "IMMedalUpdate(chat_id=$conversationId)"
}
