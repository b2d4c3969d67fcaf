/*
 * Collects sourceFlow through SyncMsgDeduplicator, so the given collector receives only ids not
 * yet in repo.loadingIds.
 */
package app.message3

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyncMsgTransform(
    private val sourceFlow: Flow<String>,
    private val repo: MessageDataRepoImp
) {
    suspend fun transform(collector: FlowCollector<String>) {
        sourceFlow.collect(SyncMsgDeduplicator(collector, repo))
    }
}
