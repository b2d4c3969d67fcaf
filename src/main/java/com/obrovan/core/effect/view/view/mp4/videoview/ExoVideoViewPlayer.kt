/*
 * Adapts an ExoPlayer to the VideoPlayer interface used by the effect views. The constructor
 * builds one player, reads media items through a disk cache when EffectCache supplies one, and
 * applies the configured buffer sizes. It then registers a listener that turns ExoPlayer state
 * changes into PlayerListener callbacks. Callers attach a surface and a listener, then pick a
 * source with setPath, setUri or setAssetName; each of these prepares the player and starts
 * playback at once. The state listener and stop() share the completed flag, so onComplete is
 * reported at most once per instance.
 */
package com.obrovan.core.effect.view.view.mp4.videoview

import android.content.Context
import android.net.Uri
import android.view.Surface
import app.cache.EffectCache
import app.effect.cache.EffectLoggerHolder
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.video.VideoSize
import com.obrovan.core.effect.view.UikitEffectModule
import java.util.concurrent.atomic.AtomicBoolean

class ExoVideoViewPlayer constructor(rawContext: Context) : VideoPlayer {

    private val tag: String = ExoVideoViewPlayer::class.java.simpleName
    private val appContext: Context = rawContext.applicationContext
    private lateinit var player: ExoPlayer
    /**
     * Decoder fallback lets ExoPlayer try another decoder when the first one fails to initialize,
     * instead of failing playback outright.
     */
    private val renderersFactory = DefaultRenderersFactory(appContext).setEnableDecoderFallback(true)
    private val debug = UikitEffectModule.config.debug
    private var listener: VideoPlayer.PlayerListener? = null
    /**
     * Set by both STATE_ENDED handling and stop(), and never cleared in this class. Whichever path
     * comes first is the one that delivers onComplete.
     */
    private val completed = AtomicBoolean(false)
    private var currentPath: String? = null

    init {
        val playerBuilder = ExoPlayer.Builder(appContext)
            .setRenderersFactory(renderersFactory)
        // Without a cache the builder keeps its default media source factory. With one, items set
        // through setMediaItem (only setUri does this) are read through the cache and fetched over
        // HTTP on a miss. setPath and setAssetName build their own sources and bypass it.
        EffectCache.getCache(appContext)?.let { effectCache ->
            val cacheDataSourceFactory = CacheDataSource.Factory()
                .setCache(effectCache)
                .setUpstreamDataSourceFactory(
                    DefaultHttpDataSource.Factory()
                        .setUserAgent("android-mp4-effect")
                );
            val mediaSourceFactory = DefaultMediaSourceFactory(appContext)
                .setDataSourceFactory(cacheDataSourceFactory)
            playerBuilder.setMediaSourceFactory(mediaSourceFactory)
        }
        val loadControlConfig = UikitEffectModule.config.loadControlConfig
        // When disabled, the player keeps DefaultLoadControl's own buffer durations.
        if (loadControlConfig.enable) {
            val eadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    loadControlConfig.minBufferMs,
                    loadControlConfig.maxBufferMs,
                    loadControlConfig.bufferForPlaybackMs,
                    loadControlConfig.bufferForPlaybackAfterRebufferMs
                ).build()
            playerBuilder.setLoadControl(eadControl)
        }

        player = playerBuilder.build()
        // Callbacks go to whichever PlayerListener is set when they fire. After release() it is
        // null, so they are dropped.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_READY -> {
                        if (debug) EffectLoggerHolder.getLogger().v(tag, "onPlaybackStateChanged:: STATE_READY")
                    }
                    Player.STATE_ENDED -> {
                        if (debug) EffectLoggerHolder.getLogger().v(tag, "onPlaybackStateChanged:: STATE_ENDED")
                        if (!completed.get()) {
                            listener?.onComplete()
                            completed.set(true)
                        }
                    }
                    Player.STATE_IDLE -> {
                    }
                    Player.STATE_BUFFERING -> {
                        if (debug) EffectLoggerHolder.getLogger().v(tag, "onPlaybackStateChanged:: STATE_BUFFERING")
                    }
                    else -> {
                        if (debug) EffectLoggerHolder.getLogger().v(tag, "onPlaybackStateChanged:: $state")
                    }
                }
            }

            override fun onSurfaceSizeChanged(width: Int, height: Int) {

            }

            override fun onRenderedFirstFrame() {
                if (debug) EffectLoggerHolder.getLogger().v(tag, "onRenderedFirstFrame:: $currentPath")
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (debug) EffectLoggerHolder.getLogger().v(tag, "onIsPlayingChanged:: ${isPlaying}, state=${player.playbackState},error=${player.playerError}")
                // Starting to play reports onStart. Playback stopping while the player is idle
                // with an error means the media failed, so the player is stopped and the listener
                // is asked to retry; in TransparentVideoView a retry restarts the same resource.
                if (isPlaying) {
                    listener?.onStart()
                } else if (player.playbackState == Player.STATE_IDLE && player.playerError != null) {
                    player.stop()
                    listener?.onRetry()
                    EffectLoggerHolder.getLogger().v(tag, "onIsPlayingChanged retry")
                }
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {

            }

            override fun onPlayerError(error: PlaybackException) {
                EffectLoggerHolder.getLogger().e(tag, "onPlayerError:: res=${currentPath}, ${error.message}")
                // A new Throwable carrying only the message is passed on, not the
                // PlaybackException itself.
                listener?.onError(Throwable(error.message))
            }
        })
    }

    override fun setLooping(looping: Boolean) {
        EffectLoggerHolder.getLogger().v(tag, "setLooper :: looper = $looping")
        // With a single media item, REPEAT_MODE_ALL replays it from the start after each end, so
        // STATE_ENDED, and with it onComplete, is not reached while looping.
        when (looping) {
            true -> player.repeatMode = Player.REPEAT_MODE_ALL
            else -> player.repeatMode = Player.REPEAT_MODE_OFF
        }
    }

    /**
     * Reads through FileDataSource, so path must name a local file. TransparentVideoView only
     * calls this after checking that the file exists.
     */
    override fun setPath(path: String) {
        EffectLoggerHolder.getLogger().v(tag, "setPath :: path = $path")
        MediaItem.fromUri(path).let { item ->
            ProgressiveMediaSource.Factory(FileDataSource.Factory())
                .createMediaSource(item)
                .apply {
                    player.setMediaSource(this)
                    player.prepare()
                    player.playWhenReady = true
                }
        }
    }

    override fun setListener(listener: VideoPlayer.PlayerListener) {
        this.listener = listener
    }

    override fun setSurface(surface: Surface) {
        player.setVideoSurface(surface)
    }

    /**
     * Uses the builder's media source factory, so this is the only source path that goes through
     * the effect cache when one was configured at construction.
     */
    override fun setUri(uri: Uri) {
        EffectLoggerHolder.getLogger().v(tag, "setUriSource :: uri = $uri")
        MediaItem.fromUri(uri).let { item ->
            player.setMediaItem(item)
            player.prepare()
            player.playWhenReady = true
        }
    }

    override fun setAssetName(assetName: String) {
        EffectLoggerHolder.getLogger().v(tag, "setSource :: assetName = $assetName")
        // Opening and closing the data source once makes a missing asset throw here, inside this
        // call, before the player is touched. The factory then hands that same instance to the
        // media source every time it is asked.
        val uri = Uri.parse("asset:///${assetName}")
        val dataSpec = DataSpec(uri)
        val item = MediaItem.fromUri(uri)
        val assetDataSource = AssetDataSource(appContext)
        assetDataSource.open(dataSpec)
        assetDataSource.close()
        val factory = DataSource.Factory { assetDataSource }
        val mediaSource = ProgressiveMediaSource.Factory(factory).createMediaSource(item)
        player.setMediaSource(mediaSource)
        player.prepare()
        player.playWhenReady = true
    }

    override fun getType() = "exo_player"

    /**
     * Only playWhenReady changes, so the prepared media and its position are kept and resume()
     * continues from there.
     */
    override fun pause() {
        player.playWhenReady = false
    }

    override fun release() {
        // stop() runs before the listener is cleared, so a pending onComplete still reaches it.
        stop()
        player.clearVideoSurface()
        player.release()
        listener = null
        EffectLoggerHolder.getLogger().v(tag, "release :: exoplayer = $player")
    }

    override fun resume() {
        player.playWhenReady = true
    }

    override fun setVolume(volume: Float) {
        player.volume = volume
    }

    /**
     * Stopping counts as completion: if playback had not already ended, the listener gets
     * onComplete here.
     */
    override fun stop() {
        player.stop()
        if (!completed.get()) {
            listener?.onComplete()
            completed.set(true)
        }
    }
}
