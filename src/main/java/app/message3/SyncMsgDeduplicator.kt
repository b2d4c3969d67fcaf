package app.message3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes each id downstream only the first time it is seen in repo.loadingIds. An id is recorded
 * only after the downstream emit returns, so one that throws is not marked.
 */
class SyncMsgDeduplicator(
    private val collector: FlowCollector<String>,
    private val repo: MessageDataRepoImp
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (!repo.loadingIds.contains(value)) {
            collector.emit(value)
            repo.loadingIds.add(value)
        }
    }
}
