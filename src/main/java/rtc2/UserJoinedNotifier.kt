/*
 * On invoke, emits a Joined state carrying the user id and 1500L into the video state flow.
 */
package rtc2

import live.stream.SessionState

// Notify joined user
internal class UserJoinedNotifier(
    private val rtcDataSource: RtcDataSourceImpl,
    private val userId: String
) {
    suspend operator fun invoke() {
        rtcDataSource.videoStateFlow
            .emit(SessionState.Joined(userId, 1500L))
    }
}
