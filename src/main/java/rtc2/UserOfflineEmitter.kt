package rtc2

// Emits the offline event as a pair
internal class UserOfflineEmitter(
    private val rtcDataSource: RtcDataSourceImpl,
    private val reason: String,
    private val uid: Int
) {
    /**
     * The pair order is reason then uid, and collectors must read it that way.
     */
    suspend operator fun invoke() {
        rtcDataSource.statsFlow.emit(reason to uid)
    }
}
