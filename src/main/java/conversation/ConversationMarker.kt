package conversation

import app.message2.MessageManager

/** Marks a conversation as read (its unread count cleared) when its screen opens. */
object ConversationMarker {

    fun mark(conversationId: String) {
        if (conversationId.isNotEmpty()) {
            MessageManager.messageService?.readMessage(conversationId)
        }
    }
}
