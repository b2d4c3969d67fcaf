/*
 * Pairs a message with member data; either part may be null.
 */
package chat.model

import app.chat.model.Member2
import app.chat.model.Msg

data class MessageWithMember(
    val message: Msg?,
    val member: Member2?
)
