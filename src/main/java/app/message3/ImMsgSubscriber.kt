/*
 * Forwards every non-null IM event from the IM data source to ImMsgCollector, suspending for as
 * long as that flow runs.
 */
package app.message3

import kotlinx.coroutines.flow.filterNotNull

class ImMsgSubscriber(private val repo: MessageDataRepoImp) {
    suspend fun run() {
        repo.imDataSource.messageFlow.filterNotNull().collect(ImMsgCollector(repo))
    }
}
