package rtc2

// Emits the value received with a stream message
internal class StreamMessageEmitter(
    private val rtcDataSource: RtcDataSourceImpl,
    private val uid: Int
) {
    /**
     * Must run in a coroutine, since emit may suspend until collectors accept uid.
     */
    suspend operator fun invoke() {
        rtcDataSource.uidFlow
            .emit(uid)
    }
}
