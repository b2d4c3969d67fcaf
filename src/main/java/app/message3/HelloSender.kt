/*
 * Watches the say-hello unread count and hands each value to HelloCountCollector.
 */
package app.message3

class HelloSender(private val repo: MessageDataRepoImp) {
    suspend fun run() {
        val flow = repo.dbDataSource.observeSayHelloUnreadCount()
        // When the data source gives no flow, run returns at once.
        if (flow != null) {
            flow.collect(HelloCountCollector(repo))
        }
    }
}
