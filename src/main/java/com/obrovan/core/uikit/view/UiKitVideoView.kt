/*
 * Plays one video into a TextureView through a player obtained from ProcessorRegistry, with a
 * cover image, loading indicator, play button and progress bar layered over it. The constructor
 * inflates the layout, hides the container and registers a player listener. setVideo then binds
 * the surface, loads the source and wires the click handlers. Player callbacks write the isReady
 * and isPlaying flags directly but post every view change to the UI thread, and detaching destroys
 * the player.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.image.ImageLoader
import app.player2.PlayerListener
import com.obrovan.base.player.common.VideoInfo
import config.VideoPlayerImpl
import databinding.VideoViewBinding
import processor.ProcessorRegistry
import text.isNullOrEmpty

/**
 * 视频播放容器
 * */
class UiKitVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val TAG = UiKitVideoView::class.java.simpleName

    private var binding: VideoViewBinding? = null
    private val requireBinding get() = binding!!
    /**
     * Resolved once per view; this one instance receives the listener, the surface and the destroy
     * call.
     */
    private val player = ProcessorRegistry.findProvider(VideoPlayerImpl::class.java)
    private var isReady = false
    private var isPlaying = false
    private var videoPath: String? = null
    private var playStateListener: ((Boolean) -> Unit)? = null
    private var handler: Handler? = null

    enum class Mode { AUTO_PLAY, NORMAL }

    init {
        binding = VideoViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The container starts GONE, and setVideo only shows child views, so the caller has to
        // make this view visible.
        visibility = View.GONE

        handler = Handler()
        player.setPlayerListener(object : PlayerListener {
            override fun onProgress(position: Long, buffered: Long, duration: Long) {
                super.onProgress(position, buffered, duration)
                post {
                    // Percentage of the duration played: for example, position 30000 with duration
                    // 120000 gives 25.
                    requireBinding.videoProgressbar.progress = (position / duration.toFloat() * 100).toInt()
                }
            }

            override fun onVideoStart(info: VideoInfo?) {
                super.onVideoStart(info)
                post {
                    // The first frame replaces the cover image and the loading spinner.
                    requireBinding.loading.hide()
                    requireBinding.coverImage.visibility = View.GONE
                }
            }

            override fun onFullscreenChanged(info: VideoInfo?, isFullscreen: Boolean) {
                super.onFullscreenChanged(info, isFullscreen)
                isPlaying = false
                post {
                    requireBinding.playButton.visibility = View.VISIBLE
                    requireBinding.videoProgressbar.alpha = 1f
                    playStateListener?.invoke(false)
                }
            }

            // Completion marks the video ready, so a later play-button tap skips the spinner, and
            // returns the UI to the paused look.
            override fun onCompletion(info: VideoInfo?) {
                super.onCompletion(info)
                isPlaying = false
                isReady = true
                post {
                    requireBinding.loading.hide()

                    requireBinding.playButton.visibility = View.VISIBLE
                    requireBinding.videoProgressbar.alpha = 1f
                    playStateListener?.invoke(false)
                }
            }

        })
    }

    /**
     * An empty path is ignored and leaves any earlier video in place; the method touches views
     * directly, so call it on the UI thread.
     */
    fun setVideo(videoPath: String, cover: String?, mode: Mode) {
        if (isNullOrEmpty(videoPath)) return
        this.videoPath = videoPath
        requireBinding.loading.show()
        requireBinding.coverImage.visibility = View.VISIBLE
        // The cover loads only for a non-empty URL; otherwise the image view keeps whatever it
        // already shows.
        if (cover != null && !isNullOrEmpty(cover))
            ImageLoader.loadUrl(requireBinding.coverImage, cover)

        requireBinding.previewTextureView.visibility = View.VISIBLE
        player.setSurface(requireBinding.previewTextureView)
        // Only AUTO_PLAY passes true to setVideoSource; NORMAL shows the play button instead and
        // waits for a tap.
        if (Mode.AUTO_PLAY == mode) {
            player.setVideoSource(videoPath, 0, true)
            requireBinding.loading.show()
        } else {
            player.setVideoSource(videoPath, 0, false)
            requireBinding.playButton.visibility = View.VISIBLE
        }

        // setOnClickListener replaces the previous handler, so calling setVideo again does not
        // stack handlers.
        requireBinding.playButton.setOnClickListener {
            if (!isReady) {
                requireBinding.loading.show()
            }

            player.resume()
        }
        // Tapping the video pauses or resumes it, depending on isPlaying.
        requireBinding.previewTextureView.setOnClickListener {
            if (isPlaying) {
                player.pause()
            } else {
                player.resume()
            }
        }
    }

    interface VideoViewListener

    fun setProgressBottomMargin(bottomMargin: Int) {
        val lp = requireBinding.videoProgressbar.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = bottomMargin
        requireBinding.videoProgressbar.layoutParams = lp
    }

    /**
     * Releases the player whenever the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        player.destroy()
    }


    fun setCustomVideoViewListener(listener: VideoViewListener) {
    }

    companion object {
        private const val STATE_LOADING = 1
        private const val STATE_PLAYING = 2
        private const val STATE_PAUSED = 3
    }
}
