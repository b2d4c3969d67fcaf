/*
 * When run, emits true on the data source's muted flow; the given scope goes unused.
 */
package rtc2

import kotlinx.coroutines.CoroutineScope

class ClientRoleChangedContinuation(private val dataSource: RtcDataSourceImpl) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.mutedFlow.emit(true)
    }
}
