/*
 * Plays an MP4 effect on a non-opaque TextureView through a VideoPlayer obtained from
 * ProcessorRegistry, with an alpha-channel shader for transparency. init binds the player to this
 * surface with autoplay and attaches one listener object, and setResource then chooses a path and
 * starts the source. Player events are posted to the view's thread and passed to the single
 * VideoViewListener together with the current resource. release swaps in an empty listener before
 * destroying the player.
 */
package com.obrovan.core.effect.view.view.mp4.videoview

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import app.effect.cache.EffectLoggerHolder.effectLogger
import app.player2.PlayerListener
import app.player2.PlayerServiceConfig
import app.player2.VideoPlayer
import app.shader.AlphaChannelShaderProvider
import com.obrovan.base.player.common.VideoInfo
import effect.Mp4EffectRes
import media.loadcontrol.LoadControlConfig
import processor.ProcessorRegistry
import config.VideoPlayerImpl

class ExoVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
    TextureView(context, attrs, defStyleAttr, defStyleRes), EffectVideoView {

    private var listener: EffectVideoView.VideoViewListener? = null
    private var res: Mp4EffectRes? = null
    private val TAG = ExoVideoView::class.java.simpleName

    /**
     * Built once per view with load control enabled; the registry lookup decides which
     * VideoPlayerImpl serves it.
     */
    private val player: VideoPlayer = run {
        val loadControlConfig = LoadControlConfig(enable = true)
        val serviceConfig = PlayerServiceConfig(loadControl = loadControlConfig)
        ProcessorRegistry.findProvider(VideoPlayerImpl::class.java, serviceConfig)
    }

    private val playerListener: PlayerListener = object : PlayerListener {
        // Warnings are reported to the listener as errors, with the message wrapped in a
        // RuntimeException.
        override fun onWarning(info: VideoInfo?, msg: String?) {
            effectLogger.error(TAG, "onError :: error = ${msg}, res = $res")
            // post hands each callback to the view's UI thread, whatever thread the player reports
            // on.
            post {
                listener?.onError(res, RuntimeException(msg))
            }
        }

        override fun onVideoStart(mediaInfo: VideoInfo?) {
            effectLogger.verbose(TAG, "onPlayStart :: res = $res")
            post {
                listener?.onStart(res)
            }
        }

        override fun onFullscreenChanged(info: VideoInfo?, isFullscreen: Boolean) {
            effectLogger.verbose(TAG, "onFullscreenChanged :: fullscreen = $isFullscreen, res = $res")
        }

        override fun onCompletion(info: VideoInfo?) {
            super.onCompletion(info)
            effectLogger.verbose(TAG, "onPlayStop :: res = $res")
            post {
                listener?.onComplete(res)
            }
        }
    }

    init {
        // Non-opaque so that transparent parts of the video show the views behind it.
        isOpaque = false
        player.setAutoPlay(true)
        player.setSurface(this)
        player.setPlayerListener(playerListener)
    }

    override fun setResource(res: Mp4EffectRes) {
        this.res = res
        res.filePath = "ExoVideoView"
        // The order here is resourceUrl, then resourceKey as an asset URL, then resourceName; when
        // all are empty the player gets an empty string.
        val path = when {
            !res.resourceUrl.isNullOrEmpty() -> res.resourceUrl
            !res.resourceKey.isNullOrEmpty() -> "file:///android_asset/${res.resourceKey}"
            else -> res.resourceName
        }
        effectLogger.debug(TAG, "setDataRes :: url = $path")

        // Autoplay is set again before each source, so a new resource starts without a separate
        // resume call.
        player.setAutoPlay(true)
        player.setVideoSource(
            path ?: "",
            loop = res.looping,
            videoShaders = listOf(AlphaChannelShaderProvider())
        )
    }

    override fun pause() {
        effectLogger.verbose(TAG, "pause :: res = $res")
        player.pause()
    }

    override fun resume() {
        effectLogger.verbose(TAG, "resume :: res = $res")
        player.resume()
    }

    override fun stop() {
        effectLogger.debug(TAG, "stop :: res = $res")
        player.stop()
    }

    override fun release() {
        effectLogger.debug(TAG, "release :: res = $res")
        // 解绑监听
        player.setPlayerListener(object : PlayerListener {})
        player.destroy()
    }

    override fun setListener(listener: EffectVideoView.VideoViewListener) {
        this.listener = listener
    }

    override fun setVolume(volume: Float) {
    }

    override fun setResize(resize: Boolean) {
    }

}
