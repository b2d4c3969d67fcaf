/*
 * Holds per-conversation flags and counters; round and extra can change after creation.
 */
package chat.model

data class SayHelloBean(
    val conversationId: String,
    private val jumpStatus: Int,
    private val unreadCount: Int,
    val selected: Boolean,
    var round: Int,
    var extra: Int
) {

    /**
     * Any nonzero count, negative included, counts as unread.
     */
    fun hasUnread(): Boolean = unreadCount != 0

    fun isJumping(): Boolean = jumpStatus == 1

    override fun toString(): String {
        return "SayHelloBean(conversationId='$conversationId', jumpStatus=$jumpStatus)"
    }
}
