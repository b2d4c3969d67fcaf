/*
 * When run, emits a Failed video state on the data source without looking up any localized
 * message.
 */
package rtc2

import kotlinx.coroutines.CoroutineScope
import live.stream.SessionState

class ConnectionStateResetContinuation(private val dataSource: RtcDataSourceImpl) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.videoStateFlow.emit(SessionState.Failed(""))
    }
}
