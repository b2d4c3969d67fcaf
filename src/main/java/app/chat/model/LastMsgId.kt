/*
 * Pairs an id with a nullable lastId, both defaulting to "0" when omitted.
 */
package app.chat.model

data class LastMsgId(
    val id: String = "0",
    val lastId: String? = "0"
)
