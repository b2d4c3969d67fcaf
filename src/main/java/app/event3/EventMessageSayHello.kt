/*
 * Immutable event holding conversation, target and source strings, room and live ids, and a mode.
 */
package app.event3

data class EventMessageSayHello(
    val conversationId: String,
    val targetId: String,
    val source: String,
    val roomId: Long,
    val liveId: Long,
    val mode: Int
)
