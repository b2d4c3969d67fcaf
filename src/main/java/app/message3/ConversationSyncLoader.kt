/*
 * Calls repo.markRead for each stored conversation, passing an empty target id when it is null.
 */
package app.message3

class ConversationSyncLoader(private val repo: MessageDataRepoImp) {
    suspend fun run() {
        val conversations = repo.dbDataSource.getAllConversations()

        // A null list from the data source does nothing.
        conversations?.forEach {
            repo.markRead(it.chat_id, it.target_id ?: "", 2)
        }
    }
}
