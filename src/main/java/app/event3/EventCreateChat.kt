/*
 * Immutable event pairing a conversation id with a target id.
 */
package app.event3

data class EventCreateChat(
    val conversationId: String,
    val targetId: String
)
