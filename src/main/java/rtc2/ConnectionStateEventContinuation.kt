/*
 * When run, emits Idle on the data source's video state flow, ignoring the scope it receives.
 */
package rtc2

import kotlinx.coroutines.CoroutineScope
import live.stream.SessionState

class ConnectionStateEventContinuation(private val dataSource: RtcDataSourceImpl) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.videoStateFlow.emit(SessionState.Idle)
    }
}
