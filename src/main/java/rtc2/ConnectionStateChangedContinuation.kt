/*
 * When run, emits an Idle room state marked as initial (isInit true) on the data source's state
 * flow.
 */
package rtc2

import app.live.model2.RoomRtcState
import kotlinx.coroutines.CoroutineScope

class ConnectionStateChangedContinuation(private val dataSource: RtcDataSourceImpl) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.stateFlow.emit(RoomRtcState.RoomRtcStateIdle(isInit = true))
    }
}
