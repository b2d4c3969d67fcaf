package app.message3

class ImMsgSubscriber(private val repo: MessageDataRepoImp) {
    suspend fun run() {
        // Suspends while the IM flow runs; each message passes through ImMsgCollector.
        repo.imDataSource.observe().collect(ImMsgCollector(repo))
    }
}
