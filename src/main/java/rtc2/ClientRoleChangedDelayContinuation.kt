/*
 * When run, emits true on the data source's video-enabled flow; the given scope goes unused.
 */
package rtc2

import kotlinx.coroutines.CoroutineScope

class ClientRoleChangedDelayContinuation(private val dataSource: RtcDataSourceImpl) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.videoEnabledFlow.emit(true)
    }
}
