/*
 * Adapts ExoPlayer to the video views' player interface. Each ExoVideoPlayer owns one ExoPlayer
 * and one main-looper Handler. ExoPlayer's callbacks go to the last PlayerListener set, along with
 * a VideoInfo that holds the current source's URL. Whether the player is playing decides when the
 * progress loop starts and stops. Callers set a source, then call play or resume; destroy should
 * be the last call.
 */
package app.player2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.TextureView
import app.shader.ShaderProvider
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.obrovan.base.player.common.VideoInfo
import config.VideoPlayerImpl

/**
 * The [PlayerFactory] the video views find through `processor.ProcessorRegistry`: it makes [VideoPlayerImpl]s that
 * play on the served ExoPlayer, with the buffering of [PlayerServiceConfig.loadControl] when that is enabled.
 */
class ExoPlayerFactory(private val context: Context) : PlayerFactory {

    /**
     * Returns null for any requested class that ExoVideoPlayer can't be assigned to, so the caller
     * gets no player rather than one of the wrong type.
     */
    override fun <T : VideoPlayer> createPlayer(clazz: Class<T>, config: PlayerServiceConfig): VideoPlayer? =
        if (clazz.isAssignableFrom(ExoVideoPlayer::class.java)) ExoVideoPlayer(context, config) else null

    private class ExoVideoPlayer(context: Context, config: PlayerServiceConfig) : VideoPlayerImpl {
        private val player: ExoPlayer = ExoPlayer.Builder(context.applicationContext).apply {
            // The four buffer durations reach DefaultLoadControl only when enable is true;
            // otherwise ExoPlayer keeps its default load control.
            config.loadControl.takeIf { it.enable }?.let {
                setLoadControl(
                    DefaultLoadControl.Builder().setBufferDurationsMs(
                        it.minBufferMs, it.maxBufferMs, it.bufferForPlaybackMs, it.bufferForPlaybackAfterReBufferMs
                    ).build()
                )
            }
        }.build()
        /**
         * Progress ticks are posted to the main thread's looper.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var listener: PlayerListener? = null
        private val info = VideoInfo()

        /** While playing, the position is reported every [PROGRESS_MS]. */
        private val progress = object : Runnable {
            override fun run() {
                listener?.onProgress(player.currentPosition, player.duration, PROGRESS_MS)
                // Stops rescheduling once playback stops, so a tick that is already queued ends
                // the loop.
                if (player.isPlaying) handler.postDelayed(this, PROGRESS_MS)
            }
        }

        init {
            player.addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    listener?.onVideoStart(info)
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    // Removing the pending tick first keeps at most one progress loop queued, even
                    // if playing turns on twice in a row.
                    handler.removeCallbacks(progress)
                    if (isPlaying) handler.post(progress)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    listener?.onPlayerStateChanged(player.playWhenReady, playbackState)
                    // Every state change is forwarded first, and completion follows only on
                    // STATE_ENDED, which a source set to repeat never reaches.
                    if (playbackState == Player.STATE_ENDED) listener?.onCompletion(info)
                }

                override fun onPlayerError(error: PlaybackException) {
                    // Falls back to the error code's name when the exception has no message.
                    listener?.onError(info, error.message ?: error.errorCodeName)
                }
            })
        }

        override fun setMuted(muted: Boolean) {
            // Unmuting always sets full volume 1, so any earlier volume level is lost.
            player.volume = if (muted) 0f else 1f
        }

        override fun setPlayerListener(listener: PlayerListener) {
            this.listener = listener
        }

        override fun setAutoPlay(autoPlay: Boolean) {
            player.playWhenReady = autoPlay
        }

        override fun reset() {
            // Stops and clears the media items but keeps the ExoPlayer, so a new source can be set
            // afterwards, unlike destroy.
            player.stop()
            player.clearMediaItems()
        }

        override fun destroy() {
            // Removes the pending tick before release so the runnable never reads a released
            // player.
            handler.removeCallbacks(progress)
            player.release()
        }

        /** Any [type] plays the URI or path; a [loop]ed video repeats and starts once ready, another waits for [resume]. */
        override fun setVideoSource(source: String, type: Int, loop: Boolean, videoShaders: List<ShaderProvider>) {
            info.url = source
            player.repeatMode = if (loop) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
            player.setMediaItem(MediaItem.fromUri(source))
            player.prepare()
            player.playWhenReady = loop
        }

        override fun play(delayPrepare: Boolean) {
            // With delayPrepare true, play relies on an earlier prepare, such as the one in
            // setVideoSource.
            if (!delayPrepare) player.prepare()
            player.play()
        }

        override fun prepare() = player.prepare()

        override fun getDuration(): Long = player.duration

        override fun setSurface(textureView: TextureView) = player.setVideoTextureView(textureView)

        override fun isPlaying(): Boolean = player.isPlaying

        override fun pause() = player.pause()

        override fun resume() = player.play()

        override fun seekTo(positionMs: Long) = player.seekTo(positionMs)

        override fun stop() = player.stop()
    }

    private companion object {
        const val PROGRESS_MS = 500L
    }
}
