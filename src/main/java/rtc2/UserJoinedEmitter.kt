package rtc2

// Emits the id of a user who joined the channel
internal class UserJoinedEmitter(
    private val rtcDataSource: RtcDataSourceImpl,
    private val user: String
) {
    /**
     * Forwards the user id unchanged on stringFlow and must be called from a coroutine.
     */
    suspend operator fun invoke() {
        rtcDataSource.stringFlow
            .emit(user)
    }
}
