/*
 * Holds the conversation id of a created chat as a non-null string.
 */
package com.obrovan.data.message.bean.response

import androidx.annotation.Keep

@Keep
data class CreateChatResponse(
    val conversation_id: String
)
