/*
 * Tracks CDN playback for one URL at a time in a state flow and drives a player controller.
 * startCdn skips a URL that matches the current one apart from its query. Otherwise it destroys
 * the old player on the main thread, publishes a CDN state and arms a 3-second timer held in job.
 * When that timer fires, updateError turns the state into an error only if the state still names
 * that URL. clear cancels the timer and publishes Idle, and resetState publishes None; both return
 * before their new state is emitted.
 */
package alroza

import app.config5.AppConfig
import app.config5.AppLogger
import app.live.model2.RoomRtcState
import app.player.PlayerController
import app.player.UrlConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

internal class CdnDataSourceImpl(private val playerManager: PlayerController) : CdnDataSource {

    companion object {
        private val playerManagerLazy: PlayerController by KoinJavaComponent.getKoin().inject()
    }

    /**
     * The pending 3-second timer, replaced by each startCdn and cancelled by clear but not by
     * resetState.
     */
    private var job: Job? = null
    private val _cdnState: MutableStateFlow<RoomRtcState> =
        MutableStateFlow(RoomRtcState.RoomRtcStateNone)
    override val state: Flow<RoomRtcState> = _cdnState
    private val TAG: String = CdnDataSourceImpl::class.java.simpleName
    private val limitEnabled: Boolean = AppConfig.getConfig().enableFlv

    init {
        // The object overrides nothing, so every callback keeps the interface's default behaviour.
        playerManager.setListener(object : PlayerController.PlayerListener {})
    }

    override suspend fun resetState() {
        GlobalScope.launch {
            _cdnState.emit(RoomRtcState.RoomRtcStateNone)
        }
    }

    override suspend fun startCdn(url: String) {
        AppLogger.getLogger().i(TAG, "startCdn :: url = ${url}")
        // Only a CDN state carries a URL to compare; None, Idle and other states go straight to
        // starting.
        when (val value = _cdnState.value) {
            is RoomRtcState.RoomRtcStateCdn -> {
                val currentUrl = value.url
                if (isSameCdnUrl(currentUrl, url)) {
                    return
                }
                withContext(Dispatchers.Main) {
                    destroyPlayer(currentUrl)
                }
            }

            else -> {}
        }

        GlobalScope.launch {
            AppLogger.getLogger().i(TAG, "startCdn :: url = ${url}")

            _cdnState.emit(RoomRtcState.RoomRtcStateCdn(true, url))

            // Cancelling first keeps a single timer alive, so an older URL's timer cannot mark the
            // new stream as failed.
            job?.cancel()
            job = launch {
                delay(3000)
                AppLogger.getLogger().i(TAG, "startCdn :: firstFrameJob ")

                updateError(url)
            }
        }
    }

    override suspend fun clear() {
        job?.cancel()
        GlobalScope.launch {
            _cdnState.emit(RoomRtcState.RoomRtcStateIdle())
        }
    }

    private fun destroyPlayer(url: String) {
        playerManager.destroy(url)
    }

    /**
     * Compares only the text before the first "?" of each FLV form; null counts as empty.
     * "a.flv?k=1" and "a.flv?k=2" match.
     */
    private fun isSameCdnUrl(url1: String?, url2: String?): Boolean {
        val url1Segments = UrlConverter
            .getFlvFromRtmp(url1 ?: "")
            .split("?")
            .firstOrNull()
        val url2Segments = UrlConverter
            .getFlvFromRtmp(url2 ?: "")
            .split("?")
            .firstOrNull()
        return url1Segments == url2Segments
    }

    private fun updateError(url: String) {
        AppLogger.getLogger().i(TAG, "updateError :: _cdnState = ${_cdnState.value}   url = $url")

        GlobalScope.launch {
            // The state is read again here, so a later reset, clear or switch to another URL
            // prevents the error. For example, after resetState the value is None and nothing is
            // emitted.
            val value = _cdnState.value
            if (value is RoomRtcState.RoomRtcStateCdn) {
                if (isSameCdnUrl(value.url, url)) {
                    _cdnState.emit(
                        RoomRtcState.RoomRtcStateCdn(
                            url = url,
                            isError = true
                        )
                    )
                }
            }
        }
    }
}
