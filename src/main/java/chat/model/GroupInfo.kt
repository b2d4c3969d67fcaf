package chat.model

/**
 * A conversation found or created for a target: its id opens the conversation.
 */
data class GroupInfo(
    val id: String
)
