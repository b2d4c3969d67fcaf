package conversation

/** A conversation to open from a recommend card: the card's index, the conversation and its member. */
data class ConversationTarget(
    val index: Int,
    val conversationId: String,
    val targetId: String
)
