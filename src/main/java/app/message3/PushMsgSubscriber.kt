package app.message3

/**
 * Collects push events and passes each to PushMsgCollector until the flow ends.
 */
class PushMsgSubscriber(private val repo: MessageDataRepoImp) {
    suspend fun run() {
        repo.pushDataSource.eventFlow.collect(PushMsgCollector(repo))
    }
}
