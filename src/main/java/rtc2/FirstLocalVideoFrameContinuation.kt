/*
 * When run, emits a newly built Connecting state on the data source's video state flow each time.
 */
package rtc2

import kotlinx.coroutines.CoroutineScope
import live.stream.SessionState

class FirstLocalVideoFrameContinuation(private val dataSource: RtcDataSourceImpl) :
    suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.videoStateFlow.emit(SessionState.Connecting())
    }
}
