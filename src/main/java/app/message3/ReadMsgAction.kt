package app.message3

/**
 * Records msgId as the last message of the conversation chatId in the local database.
 */
class ReadMsgAction(
    private val repo: MessageDataRepoImp,
    private val chatId: String,
    private val msgId: String,
) {
    suspend fun run() {
        repo.dbDataSource.updateLastMessage(chatId, msgId)
    }
}
