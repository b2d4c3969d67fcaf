/*
 * Shows one post video: a cover image, a TextureView the player draws into, a progress bar, a
 * loading view and a start button. A player is fetched from ProcessorRegistry when the view is
 * attached and destroyed when it is detached, so the player calls in play() are skipped outside
 * that window. Playback starts from play() or from EventBus events in receivePlayEvent, which
 * compare the event with the view's tag or url to decide which view reacts. PlayerListener
 * callbacks then drive the loading, progress and crop updates. setVideoSource must come before
 * play, because play returns early on an empty url.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleObserver as e_2
import com.obrovan.base.player.common.VideoInfo
import config.VideoPlayerImpl
import databinding.PostVideoViewBinding
import app.gift.model2.GiftOption
import app.base.EventBusUtil
import foundation.DrawableRes
import foundation.getFeature
import org.greenrobot.eventbus.Subscribe as l_2
import app.image.ImageLoader
import media.loadcontrol.LoadControlConfig
import app.video2.VideoPlaybackMonitor
import org.greenrobot.eventbus.ThreadMode
import app.player2.PlayerListener
import app.player2.PlayerServiceConfig
import app.player2.VideoPlayer
import video.preload.VideoCacheManager
import processor.ProcessorRegistry

class PostVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), e_2 {

    /**
     * Inflated on first access and added to this layout; the init block reads texture, so
     * inflation already happens during construction.
     */
    val binding: PostVideoViewBinding by lazy {
        PostVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var videoCallback: VideoCallback? = null
    /**
     * Last position reported by the player, written only by updateProgress while the player
     * reports playing; null until then.
     */
    var mCurrentPosition: Long? = null
    /**
     * UI-level flag set only by setVideoPlayerState, not read back from the player.
     */
    var isPlaying = false
    /**
     * Read by the onResume event: playback starts muted unless this is true.
     */
    var isPlaySound = false
    private var player: VideoPlayer? = null
    /**
     * Index from the last play call that passed its guard; reused when replaying after attach or
     * on onResume.
     */
    private var playIndex: Int = 0
    private val TAG: String
        get() = "MomentVideoView(${this.tag})"
    /**
     * Set by callers; applyCenterCrop does nothing until both this and videoHeight are positive.
     */
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    private val logger = VideoPlaybackMonitor("PostVideoView")

    val ivSound: ImageView
        get() = binding.ivSound

    val layoutSound: ImageView
        get() = binding.ivSound

    val playBtn: ImageView
        get() = binding.start

    val texture: TextureView
        get() = binding.texture

    val thumbImage: ImageView?
        get() = binding.ivThumb

    val view: View
        get() = binding.layoutPlayer

    /**
     * Re-crops once the surface exists, because before that the texture can have zero size and
     * applyCenterCrop would return early.
     */
    init {
        // TextureView 可用时重新 applyCenterCrop
        texture?.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: android.graphics.SurfaceTexture,
                width: Int,
                height: Int
            ) {
                applyCenterCrop(videoWidth, videoHeight)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: android.graphics.SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            override fun onSurfaceTextureDestroyed(surface: android.graphics.SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(surface: android.graphics.SurfaceTexture) {}
        })
    }

    /**
     * 等比裁剪铺满 TextureView
     */
    fun applyCenterCrop(videoW: Int, videoH: Int) {
        val viewWidth = texture?.width ?: 0
        val viewHeight = texture?.height ?: 0
        getFeature().d(TAG,
            "applyCenterCrop :: viewWidth = $viewWidth, viewHeight = $viewHeight  videoWidth = $videoW  videoHeight = $videoH"
        )
        // Zero means the view is not laid out yet or the video size is unknown; returning here
        // also avoids dividing by zero below.
        if (videoW <= 0 || videoH <= 0 || viewWidth <= 0 || viewHeight <= 0) return

        val videoAspectRatio = videoW.toFloat() / videoH
        val viewAspectRatio = viewWidth.toFloat() / viewHeight
        var scaleX = 1f
        var scaleY = 1f
        getFeature().d(TAG,
            "applyCenterCrop :: videoAspectRatio = $videoAspectRatio, viewAspectRatio = $viewAspectRatio"
        )

        // The frame is stretched to the view, so one axis is scaled up to restore the video's
        // ratio: a 1920x1080 video (1.78) in a 1080x1080 view (1.0) gives scaleX = 1.78 * 1080 /
        // 1080 = 1.78 and scaleY = 1, so the sides are cut off.
        if (videoAspectRatio > viewAspectRatio) {
            // 视频更宽 -> 垂直填满，水平裁剪
            scaleX = videoAspectRatio * viewHeight / viewWidth
        } else {
            // 视频更高 -> 水平填满，垂直裁剪
            scaleY = viewWidth / (videoAspectRatio * viewHeight)
        }

        val matrix = Matrix()
        // Scaling about the view centre crops both sides equally.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f)
        texture?.setTransform(matrix)
    }

    /**
     * Progress is cleared so a reattached view starts with an empty bar; player calls in play()
     * are skipped until onAttachedToWindow fetches a new player.
     */
    fun releasePlayer() {
        binding.progressBar.progress = 0
        binding.progressBar.secondaryProgress = 0
        player?.destroy()
        player = null
    }

    /**
     * Reached from onVideoStart; switches the UI to playing before telling the callback the video
     * is prepared.
     */
    fun onFirstFrameLoaded() {
        getFeature().d(TAG, "onFirstFrameLoaded")
        hideLoading()
        setVideoPlayerState(true)
        videoCallback?.onPrepared()
    }


    fun hideLoading() {
        binding.loadingView?.hide()
    }

    fun loadCoverImage(url: String) {
        binding.layoutCover.visibility = View.VISIBLE
        ImageLoader.load(binding.ivThumb, url)
        getFeature().d(TAG, "loadCoverImage :: url = $url")
    }

    fun play(force: Boolean, muted: Boolean, index: Int) {
        if (videoUrl.isEmpty()) {
            getFeature().e(TAG, "play  error: url is empty")
            return
        }
        // Skips only when not forced, the tag is the Int equal to index and the player already
        // reports playing; otherwise muting, surface and listener are rebound and the source
        // restarts from position 0.
        if (force || !(this.tag is Int && index == this.tag) || player?.isPlaying() != true) {
            getFeature().d(TAG, "play  success: url is $videoUrl")
            player?.setMuted(muted)
            binding.texture?.let { player?.setSurface(it) }
            player?.setPlayerListener(playerListener)

            // The monitor is reset for this url and index before the source is set, so its later
            // reports belong to this run.
            logger.reset(videoUrl, index)

            player?.setVideoSource(videoUrl, 0)
            player?.play(true)
            binding.start.visibility = View.GONE
            playIndex = index
        }
    }

    /**
     * Bridges player events to the UI and the monitor; onCompletion only forwards onStart to the
     * callback and does not restart playback itself.
     */
    private val playerListener = object : PlayerListener {
        override fun onProgress(current: Long, buffer: Long, duration: Long) {
            updateProgress(current, buffer, duration)
        }

        override fun onWarning(info: VideoInfo?, desc: String?) {
            showLoading()
            logger.onError(info, desc)
        }

        override fun onPlayerStateChanged(state: Boolean, eventCode: Int) {
            onPlayerStateChanged2(state, eventCode)
            logger.onPlayerState(state, eventCode)
        }

        override fun onVideoStart(info: VideoInfo?) {
            onFirstFrameLoaded()
            // Re-crops on the first frame, when the surface is sized.
            applyCenterCrop(videoWidth, videoHeight)
            logger.onFirstFrameLoaded(info)
        }

        override fun onCompletion(info: VideoInfo?) {
            onStartPlay()
        }
    }

    fun onPlayerStateChanged2(state: Boolean, eventCode: Int) {
        // Only codes 2 and 3 are handled, showing and hiding the loading view; any other code
        // leaves the UI unchanged.
        when (eventCode) {
            2 -> {
                showLoading()
            }

            3 -> {
                hideLoading()
            }
        }
    }

    fun copyVideoUrl() {
        // Hands the current url to VideoCacheManager for preloading; an empty url is skipped.
        if (videoUrl.isNotEmpty()) {
            VideoCacheManager.preloadVideos(listOf(videoUrl))
        }
    }

    fun updateProgress(current: Long, buffer: Long, duration: Long) {
        if (player?.isPlaying() == true) {
            binding.progressBar.visibility = View.VISIBLE
            mCurrentPosition = current
            // Percentages of duration: current 15000, buffer 30000 and duration 60000 give
            // progress 25 and secondary progress 50.
            val percentProgress: Int = (buffer * 100 / duration).toInt()
            binding.progressBar.secondaryProgress = percentProgress
            val percentProgress2: Int = (current * 100 / duration).toInt()
            binding.progressBar.progress = percentProgress2
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    fun showLoading() {
        binding.loadingView?.show()
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        getFeature().d(TAG, "onAttachedToWindow ::")
        EventBusUtil.register(this)
        // Each attach fetches a new player in multi-play mode; if the last event seen was
        // onResume, playback restarts muted at the stored index.
        val policy = LoadControlConfig(multiPlayMode = true)
        player = ProcessorRegistry.findProvider(
            VideoPlayerImpl::class.java,
            PlayerServiceConfig(loadControl = policy)
        )
        if (lastEvent == "onResume") {
            play(true, true, playIndex)
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        getFeature().d(TAG, "onDetachedFromWindow ::")
        // Unregistering first means no event reaches the player once it is released below.
        EventBusUtil.unregister(this)
        setVideoPlayerState(false)
        releasePlayer()
    }

    fun onStartPlay() {
        getFeature().d(TAG, "onStartPlay")
        videoCallback?.onStart()
    }

    fun setVideoSource(url: String) {
        getFeature().d(TAG, "setVideoSource :: url = $url")
        videoUrl = url
    }

    /**
     * Empty until setVideoSource; play and copyVideoUrl both check for this.
     */
    var videoUrl: String = ""

    fun setVideoAllCallBack(videoCallback: VideoCallback?) {
        this.videoCallback = videoCallback
    }

    interface VideoCallback {
        fun onStart()
        fun onPrepared()
    }

    /**
     * Name of the last handled event; only onResume triggers the replay in onAttachedToWindow.
     */
    private var lastEvent: String = ""

    /**
     * Runs on the main thread. The event's title selects the action, its subtitle is compared with
     * videoUrl and its count with the tag.
     */
    @l_2(threadMode = ThreadMode.MAIN)
    fun receivePlayEvent(event: GiftOption) {
        when (event.title) {
            "onDestroy" -> {
                getFeature().d(TAG, "receivePlayEvent onDestroy :: videoUrl = $videoUrl")
                // Views whose url differs from the subtitle stop and reset the sound icon; the
                // view showing that url is left as it is.
                if (videoUrl != event.subtitle) {
                    setVideoPlayerState(false)

                    player?.prepare()
                    lastEvent = "onDestroy"
                    ivSound.setImageResource(DrawableRes.ic_sound)
                }
            }

            "onPause" -> {
                getFeature().d(TAG, "receivePlayEvent onPause ::")
                setVideoPlayerState(false)
                player?.pause()
                lastEvent = "onPause"
            }

            "onResume" -> {
                getFeature().d(
                    TAG,
                    "receivePlayEvent onResume :: event.position = ${event.count}  event.key = ${event.iconUrl}    ,tag = ${tag}"
                )
                // Only the view whose tag equals count resumes; the others return without touching
                // lastEvent.
                if (tag != event.count) {
                    return
                }
                setVideoPlayerState(true)
                play(true, !isPlaySound, playIndex)
                lastEvent = "onResume"
            }
        }
    }

    /**
     * Start button and cover move opposite to the progress bar; stopping also hides the loading
     * view.
     */
    fun setVideoPlayerState(isPlaying: Boolean) {
        getFeature().d(TAG, "setVideoPlayerState :: isPlaying = $isPlaying")
        this.isPlaying = isPlaying
        if (isPlaying) {
            binding.start.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.ivThumb.visibility = View.GONE
        } else {
            binding.start.visibility = View.VISIBLE
            binding.ivThumb.visibility = View.VISIBLE
            binding.progressBar.visibility = View.GONE
            binding.loadingView.visibility = View.GONE
        }
    }

    fun setMute(mute: Boolean) {
        player?.setMuted(mute)

    }

}
