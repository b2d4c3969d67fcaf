/*
 * Adds the conversation id to a tracking map, overwriting any earlier value.
 */
package app.message3

class ConversationTracker(private val conversationId: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(track: HashMap<String, Any>) {
        track["conversation_id"] = conversationId
    }
}
