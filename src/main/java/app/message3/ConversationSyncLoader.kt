package app.message3

class ConversationSyncLoader(private val repo: MessageDataRepoImp) {
    suspend fun run() {
        val conversations = repo.dbDataSource.getAllConversations()

        conversations?.forEach {
            // A null targetId is passed as an empty string; a null list marks nothing.
            repo.markRead(it.chatId, it.targetId ?: "", 2)
        }
    }
}
