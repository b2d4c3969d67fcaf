/*
 * When run, emits an Rtc room state carrying the frame id given at construction on the data
 * source's state flow.
 */
package rtc2

import app.live.model2.RoomRtcState
import kotlinx.coroutines.CoroutineScope

class FirstRemoteVideoFrameContinuation(
    private val dataSource: RtcDataSourceImpl,
    private val firstFrameId: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.stateFlow.emit(RoomRtcState.RoomRtcStateRtc(firstFrameId = firstFrameId))
    }
}
