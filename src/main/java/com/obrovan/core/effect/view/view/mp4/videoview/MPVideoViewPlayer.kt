/*
 * Plays a video from a file path, a URI string or an app asset through an Android MediaPlayer onto
 * a supplied Surface. Each source setter records the source, rebuilds the player with resetPlayer
 * on the calling thread, then sets the data source and calls prepareAsync inside a GlobalScope
 * coroutine. The prepared callback applies looping, starts playback and reports onStart. A
 * PlayerState field decides whether pause, resume and stop act. The completed flag lets onComplete
 * reach the listener at most once per instance, whether from natural completion or from stop.
 */
package com.obrovan.core.effect.view.view.mp4.videoview

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Surface
import com.obrovan.core.effect.view.UikitEffectModule
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MPVideoViewPlayer(rawContext: Context) : VideoPlayer {
    protected val tag = MPVideoViewPlayer::class.java.simpleName
    protected val context: Context = rawContext.applicationContext
    protected var mediaPlayer: MediaPlayer? = null
    private var path: String? = null
    private var looping: Boolean = false
    private var listener: VideoPlayer.PlayerListener? = null
    private var surface: Surface? = null
    /**
     * Moves NOT_PREPARED (resetPlayer), PREPARED (before prepareAsync), STARTED (prepared
     * callback), then PAUSED or STOPPED, and finally RELEASE.
     */
    private var state: PlayerState = PlayerState.NOT_PREPARED
    private val debugEnabled: Boolean = UikitEffectModule.config.debug
    /**
     * Never cleared, so once onComplete has fired, later sources on the same instance never report
     * completion again.
     */
    private val completed = AtomicBoolean(false)
    /**
     * Holds the latest source-loading coroutine so that release can cancel it.
     */
    protected var playbackJob: Job? = null

    /**
     * Only read in handlePrepared, so a change reaches the current playback only if made before
     * preparation finishes.
     */
    override fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    protected enum class PlayerState {
        NOT_PREPARED, PREPARED, STARTED, PAUSED, STOPPED, RELEASE
    }

    override fun setPath(path: String) {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "setPathSource:: $path")
        }
        this.path = path
        resetPlayer()
        playbackJob = GlobalScope.launch {
            // A missing file is reported through onError without touching the player, so state
            // stays NOT_PREPARED.
            if (File(path).exists()) {
                try {
                    mediaPlayer?.setDataSource(path)
                    // PREPARED is set before prepareAsync() is queued; handlePrepared() moves
                    // the state to STARTED once preparation finishes.
                    state = PlayerState.PREPARED
                    mediaPlayer?.prepareAsync()
                } catch (e: Exception) {
                    // Any failure from setDataSource or prepareAsync is logged and surfaced as a
                    // new Throwable with a fixed message, dropping the original exception.
                    UikitEffectModule.logger.e(tag, "setPathSource:: exception " + this@MPVideoViewPlayer.path + ", " + e.message)
                    listener?.onError(Throwable("path is not exist"))
                }
            } else {
                UikitEffectModule.logger.e(tag, "setPathSource:: file is not exist " + this@MPVideoViewPlayer.path)
                listener?.onError(Throwable("file is not exist"))
            }
        }
    }

    override fun setListener(listener: VideoPlayer.PlayerListener) {
        this.listener = listener
    }

    /**
     * The surface is kept so that resetPlayer can attach it to every player built for a later
     * source; with no player yet it is only stored.
     */
    override fun setSurface(surface: Surface) {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "setPreview:: $path" + ", state=" + state + ", mPlayer=" + mediaPlayer)
        }
        this.surface = surface
        try {
            mediaPlayer?.setSurface(surface)
        } catch (e: Exception) {
            UikitEffectModule.logger.e(tag, "setPreview:: Failed to set surface: " + e.message)
            listener?.onError(e)
        }
    }

    override fun setUri(uri: Uri) {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "setUriSource:: $uri")
        }
        // The URI is kept as a string only for log messages and is handed to the player in string
        // form.
        this.path = uri.toString()
        resetPlayer()
        playbackJob = GlobalScope.launch {
            try {
                mediaPlayer?.setDataSource(uri.toString())
                state = PlayerState.PREPARED
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                UikitEffectModule.logger.e(tag, "setUriSource:: $uri, ${e.message}")
                listener?.onError(Throwable(e))
            }
        }
    }

    override fun setAssetName(assetName: String) {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "setAssetSource:: $assetName")
        }
        this.path = assetName
        resetPlayer()
        playbackJob = GlobalScope.launch {
            try {
                // The offset and length select the asset's bytes inside the descriptor, and use
                // closes the descriptor once both setDataSource calls return.
                context.assets.openFd(assetName).use { assetFileDescriptor ->
                    mediaPlayer?.setDataSource(assetFileDescriptor.fileDescriptor,
                        assetFileDescriptor.startOffset,
                        assetFileDescriptor.length)
                    val metadataRetriever = MediaMetadataRetriever()
                    try {
                        metadataRetriever.setDataSource(assetFileDescriptor.fileDescriptor,
                            assetFileDescriptor.startOffset,
                            assetFileDescriptor.length)
                    } finally {
                        metadataRetriever.release()
                    }
                }
                state = PlayerState.PREPARED
                mediaPlayer?.prepareAsync()
            } catch (e: Exception) {
                UikitEffectModule.logger.e(tag, "setAssetSource:: $assetName")
                listener?.onError(Throwable(e))
            }
        }
    }

    override fun getType(): String {
        return "media_player"
    }

    /**
     * Wires completion and prepared callbacks to this instance, so they fire on each player
     * created by resetPlayer.
     */
    protected fun createPlayer() {
        mediaPlayer = MediaPlayer().apply {
            setOnCompletionListener { mp: MediaPlayer? -> handleCompletion(mp) }
        }
        mediaPlayer?.setOnPreparedListener { mp: MediaPlayer? -> handlePrepared(mp) }
    }

    private fun handleCompletion(mp: MediaPlayer?) {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "onCompletion:: $path")
        }
        // Marks STOPPED even on natural end, so a later pause or resume does nothing until a new
        // source is prepared.
        state = PlayerState.STOPPED
        if (!completed.get()) {
            listener?.onComplete()
            completed.set(true)
        }
    }

    /**
     * Looping is applied here rather than at creation, so it uses whatever value setLooping held
     * when preparation finished.
     */
    private fun handlePrepared(mp: MediaPlayer?) {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "onPrepared:: $path")
        }
        state = PlayerState.STARTED
        mediaPlayer?.setLooping(looping)
        mediaPlayer?.start()
        listener?.onStart()
    }

    override fun pause() {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "pause:: $path")
        }
        // Pausing is a no-op unless playback is STARTED, so calls during preparation or after stop
        // are ignored.
        if (state == PlayerState.STARTED) {
            mediaPlayer?.apply {
                pause()
                state = PlayerState.PAUSED
            }
        }
    }

    override fun release() {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "release:: $path")
        }
        // Cancelling only stops a coroutine that has not begun running, because its body has no
        // suspension points.
        playbackJob?.cancel()
        playbackJob = null
        // The config flag decides whether the native release runs on the IO dispatcher or on the
        // caller's thread.
        if (UikitEffectModule.config.mediaReleaseInThread) {
            GlobalScope.launch(Dispatchers.IO) {
                releaseMediaPlayer()
            }
        } else {
            releaseMediaPlayer()
        }
    }

    override fun resume() {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "resume:: $path")
        }
        // Only a PAUSED player restarts; STOPPED playback needs a new source instead.
        if (state == PlayerState.PAUSED) {
            mediaPlayer?.apply {
                start()
                state = PlayerState.STARTED
            }
        }
    }

    private fun releaseMediaPlayer() {
        try {
            mediaPlayer?.release()
            mediaPlayer = null
            state = PlayerState.RELEASE
            // Clearing the listener stops any further callbacks from reaching the caller after
            // release.
            listener = null
        } catch (e: Exception) {
            UikitEffectModule.logger.e(tag, "release error: " + e.message)
        }
    }

    override fun setVolume(volume: Float) {
        // Logged even when debug is off; the same gain goes to both channels.
        UikitEffectModule.logger.i(tag, "setVolume:: $volume")
        mediaPlayer?.setVolume(volume, volume)
    }

    override fun stop() {
        if (debugEnabled) {
            UikitEffectModule.logger.i(tag, "stop:: $path")
        }
        if (state == PlayerState.STARTED) {
            mediaPlayer?.apply {
                stop()
                state = PlayerState.STOPPED
            }
        }
        // onComplete fires here even if playback never started, unless completion was already
        // reported.
        if (!completed.get()) {
            listener?.onComplete()
            completed.set(true)
        }
    }

    /**
     * Releases the old player, builds a fresh one with callbacks, reattaches any stored surface
     * and returns state to NOT_PREPARED before the new source loads.
     */
    private fun resetPlayer() {
        mediaPlayer?.release()
        createPlayer()
        mediaPlayer?.reset()
        surface?.let { mediaPlayer?.setSurface(it) }
        state = PlayerState.NOT_PREPARED
    }

}
