/*
 * Shows an MP4 effect on a see-through TextureView. When the texture becomes available, a
 * CameraRenderer is started on it; the renderer later supplies a Surface that is handed to the
 * VideoPlayer chosen from the UikitEffectModule config. setResource validates a resource, and
 * start() picks a source for the player, first swapping a MediaPlayer-based player for the
 * ExoPlayer one when needed. Player callbacks are reposted to the view's thread and forwarded,
 * with the current resource, to the VideoViewListener. With resize on, the measured height follows
 * the resource's aspect ratio.
 */
package com.obrovan.core.effect.view.view.mp4.videoview

import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import app.camera.CameraRenderer
import app.effect.cache.EffectLoggerHolder
import com.obrovan.core.effect.view.UikitEffectModule
import effect.Mp4EffectRes
import java.io.File
import text.isNullOrEmpty

class TransparentVideoView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : TextureView(context, attrs, defStyleAttr, defStyleRes), EffectVideoView {

    private val tag = TransparentVideoView::class.java.simpleName
    private val debug: Boolean

    private var resource: Mp4EffectRes? = null
    private var renderer: CameraRenderer? = null
    private var player: VideoPlayer
    /**
     * Measured size cached by onMeasure. Once non-zero, these values replace the sizes in later
     * measure specs.
     */
    private var width: Int = 0
    private var height: Int = 0
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var resize = false
    /**
     * Used until a resource with positive width and height sets a real ratio.
     */
    private val defaultAspectRatio: Float = 4f / 3f
    private var aspectRatio: Float = defaultAspectRatio

    private var listener: EffectVideoView.VideoViewListener? = null
    private lateinit var playerListener: VideoPlayer.PlayerListener
    /**
     * Last Surface received from the renderer, kept so that a player created by
     * switchPlayerIfNeeded can be attached to it.
     */
    private var playerSurface: Surface? = null

    init {
        player = when (UikitEffectModule.config.playerType) {
            UikitEffectModule.PlayerType.ExoPlayer -> ExoVideoViewPlayer(context)
            UikitEffectModule.PlayerType.MediaPlayer -> MPVideoViewPlayer(context)
        }
        debug = UikitEffectModule.config.debug
        // Non-opaque, so transparent pixels in the texture let content behind the view show
        // through.
        isOpaque = false
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // The renderer is sized to the texture. The Surface the player draws into arrives
                // later, through SurfaceCallback.
                renderer = CameraRenderer(width, height)
                renderer?.start(surface, width, height)
                renderer?.setListener(SurfaceCallback())
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                if (debug) {
                    EffectLoggerHolder.getLogger().v(tag, "onSurfaceTextureSizeChanged:: width = ${width}, height = ${height}")
                }
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Clearing playerSurface stops a later player switch from attaching a surface
                // whose texture is gone. Returning true lets the TextureView release the
                // SurfaceTexture.
                playerSurface = null
                renderer?.destroy()
                renderer = null
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

        }
        playerListener = object : VideoPlayer.PlayerListener {
            // Each callback is posted to the UI thread and passes the resource held when the post
            // runs, not when the player fired. A retry replays the current resource through
            // start().
            override fun onRetry() {
                this@TransparentVideoView.post { start() }
            }

            override fun onComplete() {
                this@TransparentVideoView.post { listener?.onComplete(resource) }
            }

            override fun onError(throwable: Throwable) {
                this@TransparentVideoView.post { listener?.onError(resource, throwable) }
            }

            override fun onStart() {
                this@TransparentVideoView.post { listener?.onStart(resource) }
            }
        }
        player.setListener(playerListener)
    }

    override fun setResource(res: Mp4EffectRes) {
        if (debug) {
            EffectLoggerHolder.getLogger().v(tag, "setDataRes:: ${res}")
        }
        // An invalid resource is reported through onError and leaves the previous resource and its
        // playback untouched.
        if (!isValidResource(res)) {
            return
        }
        this.resource = res
        start()
    }

    private fun isValidResource(res: Mp4EffectRes): Boolean {
        if (debug) {
            EffectLoggerHolder.getLogger().v(tag, "checkDataVideoRes:: ${res}")
        }
        // At least one of the three sources must be non-empty. For example, a resource with only
        // resourceName set passes, and start() later plays it as a URI.
        if (res.resourceUrl.isNullOrEmpty() && res.resourceKey.isNullOrEmpty() && res.resourceName.isNullOrEmpty()) {
            val error = Throwable("mp4 res path,assets,url  is null")
            EffectLoggerHolder.getLogger().e(tag, "checkDataVideoRes:: play error path,assets,url  is null, ${res}")
            this.listener?.onError(res, error)
            return false
        }
        return true
    }

    /**
     * Does nothing unless resize is on. For example, a 720x1280 resource gives aspectRatio 0.5625;
     * if either dimension is 0, the previous ratio (initially 4/3) is kept. requestLayout makes
     * onMeasure apply the new ratio.
     */
    fun updateVideoSize() {
        if (!resize) return
        try {
            this.videoWidth = this.resource?.width ?: 0
            this.videoHeight = this.resource?.height ?: 0
            if (videoWidth > 0 && videoHeight > 0) {
                aspectRatio = videoWidth.toFloat() / videoHeight
            }
            requestLayout()
            invalidate()
        } catch (e: Throwable) {
        }
    }

    private fun start() {
        if (debug) {
            EffectLoggerHolder.getLogger().v(tag, "start:: ${this.resource}")
        }
        if (resource == null) {
            val error = Throwable("mp4 res is null")
            EffectLoggerHolder.getLogger().e(tag, "start:: play error path is null")
            this.listener?.onError(resource, error)
            return
        }
        switchPlayerIfNeeded()
        // The resource's filePath is overwritten with the player's type string, such as
        // exo_player.
        this.resource?.filePath = player.getType()
        player.setLooping(this.resource?.looping ?: false)
        val resource = this.resource ?: return
        // Sources are tried in order: resourceKey as an asset, then resourceUrl only if it names
        // an existing file, then resourceName parsed as a URI. For example, with no key and a url
        // whose file is missing, resourceName is played, even though isValidResource accepted the
        // resource because of the url.
        when {
            !resource.resourceKey.isNullOrEmpty() -> {
                EffectLoggerHolder.getLogger().v(tag, "start:: play assetsName = ${resource.resourceKey}")
                updateVideoSize()
                player.setAssetName(resource.resourceKey!!)
            }
            !resource.resourceUrl.isNullOrEmpty() && File(resource.resourceUrl).exists() -> {
                EffectLoggerHolder.getLogger().v(tag, "start:: play path = ${resource.resourceUrl}")
                updateVideoSize()
                player.setPath(resource.resourceUrl!!)
            }
            !resource.resourceName.isNullOrEmpty() -> {
                EffectLoggerHolder.getLogger().v(tag, "start:: play url = ${resource.resourceName}")
                updateVideoSize()
                player.setUri(Uri.parse(resource.resourceName))
            }
            else -> {
                val error = Throwable("mp4 res path,assets,url  is null")
                EffectLoggerHolder.getLogger().e(tag, "start:: play error path,assets,url  is null, ${this.resource}")
                this.listener?.onError(resource, error)
            }
        }
    }

    private fun switchPlayerIfNeeded() {
        val resource = resource ?: return
        // Only ever switches from the MediaPlayer-based player to ExoVideoViewPlayer, and only
        // when the resource is not enabled. The new player gets the same listener and the last
        // known surface; if there is none yet, it waits for SurfaceCallback to supply one.
        if (!resource.enabled && player is MPVideoViewPlayer) {
            EffectLoggerHolder.getLogger().w(tag, "start:: switch player to ExoVideoViewPlayer")
            player.release()
            player = ExoVideoViewPlayer(context)
            player.setListener(playerListener)
            playerSurface?.let { player.setSurface(it) }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (resize) {
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            // The first measure stores the spec sizes in width and height, and later passes reuse
            // them. Height is then derived from width while the spec modes are kept: 1080 wide at
            // ratio 0.5625 gives 1920.
            var widthSize = if (width <= 0) MeasureSpec.getSize(widthMeasureSpec) else width
            var heightSize = if (height <= 0) MeasureSpec.getSize(heightMeasureSpec) else height
            width = widthSize
            height = heightSize
            heightSize = (width / aspectRatio).toInt()
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, widthMode), MeasureSpec.makeMeasureSpec(heightSize, heightMode))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun pause() {
        player.pause()
    }

    override fun release() {
        if (debug) {
            EffectLoggerHolder.getLogger().v(tag, "release:: ${this.resource}")
        }
        // The view's listener is kept, so releasing ExoVideoViewPlayer can still deliver its
        // onComplete here, posted to this view.
        player.release()
        renderer?.destroy()
        renderer = null
    }

    override fun resume() {
        player.resume()
    }

    /**
     * 设置View 状态监听
     *
     * @param listener 监听
     */
    override fun setListener(listener: EffectVideoView.VideoViewListener) {
        this.listener = listener
    }

    override fun setResize(resize: Boolean) {
        this.resize = resize
    }

    override fun setVolume(volume: Float) {
        player.setVolume(volume)
    }

    /**
     * 停止播放
     */
    override fun stop() {
        if (debug) {
            EffectLoggerHolder.getLogger().v(tag, "stop:: ${this.resource}")
        }
        player.stop()
    }

    inner class SurfaceCallback : CameraRenderer.SurfaceListener {
        override fun onSurfaceAvailable(surface: Surface) {
            // Posted so that playerSurface is written on the UI thread, where switchPlayerIfNeeded
            // reads it.
            this@TransparentVideoView.post {
                playerSurface = surface
                player.setSurface(surface)
            }
        }
    }
}
