package app.live.state2

/**
 * Whether a live game was started.
 */
sealed class OpenLiveGameResult {
    data object Success : OpenLiveGameResult()
    data class Error(val message: String) : OpenLiveGameResult()
}
