package conversation

import app.message2.MessageManager

/** Marks a conversation as read (its unread count cleared) when its screen opens. */
object ConversationMarker {

    /** The conversation whose chat screen is open (set when its message list loads). */
    var activeConversationId: String = ""

    fun mark(conversationId: String) {
        if (conversationId.isNotEmpty()) {
            MessageManager.messageService?.readMessage(conversationId)
        }
    }
}
