/*
 * When run, emits an Rtc room state flagged as initial and tagged with the join config's channel
 * id on the data source's state flow.
 */
package rtc2

import app.live.model2.RoomRtcState
import kotlinx.coroutines.CoroutineScope
import live.stream.JoinConfig

class JoinChannelContinuation(
    private val dataSource: RtcDataSourceImpl,
    private val config: JoinConfig,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.stateFlow.emit(RoomRtcState.RoomRtcStateRtc(isInit = true, rtcChannel = config.channelId))
    }
}
