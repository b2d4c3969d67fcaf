/*
 * On invoke, emits an error state with an empty message into the data source's video state flow.
 */
package rtc2

import live.stream.SessionState

// Local video state update
internal class LocalVideoStateEmitter(
    private val rtcDataSource: RtcDataSourceImpl
) {
    suspend operator fun invoke() {
        rtcDataSource.videoStateFlow
            .emit(SessionState.Error(""))
    }
}
