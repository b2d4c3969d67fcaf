/*
 * Reacts to the unread count of the say-hello feed.
 */
package app.message3

import kotlinx.coroutines.flow.FlowCollector

class HelloCountCollector(private val repo: MessageDataRepoImp) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null count is handled like zero, so both reset the stored unread state.
        if (value == null || value == 0) {
            repo.dbDataSource.resetSayHelloUnread("ctsayhello")
        }
    }
}
