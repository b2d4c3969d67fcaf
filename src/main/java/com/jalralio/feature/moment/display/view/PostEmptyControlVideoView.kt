/*
 * Video surface view without controls. init inflates a layout holding a texture view, and setUp
 * must run before the other methods do anything, since the player is null until then. setUp takes
 * a player from the processor registry, attaches the source and the texture surface, seeks, then
 * calls play(false). The player is destroyed by release or when the view leaves the window.
 */
package com.jalralio.feature.moment.display.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.databinding3.TextureViewBinding
import app.player2.PlayerListener
import app.player2.VideoPlayer
import app.res.primary.LayoutIds
import res.MomentFragmentIds
import config.VideoPlayerImpl
import processor.ProcessorRegistry

class PostEmptyControlVideoView(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {
    val TAG = PostEmptyControlVideoView::class.java.simpleName


    private var player: VideoPlayer? = null
    private var binding: TextureViewBinding?

    /**
     * 销毁播放器
     * */
    fun release() {
        player?.destroy()
    }

    fun setMute(mute: Boolean) {
        player?.setMuted(mute)
    }

    fun setPlayerListener(listener: PlayerListener) {
        player?.setPlayerListener(listener)
    }
    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.textureView,
            this,
            true
        )


    }
    fun pause() {
        if (player != null) {
            player?.pause()
        }
    }
    fun start() {
        // Skips the play call when the player is already playing.
        if (player != null && player?.isPlaying() == true) {
            return
        }
        if (player != null) {
            player?.play()
        }
    }
    fun setUp(videoUrl: String?, seek: Int?, videoBitStream : Int? = 1) {
        player = ProcessorRegistry.findProvider(VideoPlayerImpl::class.java)
        if (videoUrl != null) {
            // A null bit stream falls back to 1, the same as the default.
            player?.setVideoSource(videoUrl, videoBitStream?:1)
        }
        binding?.textureView?.let {
            player?.setSurface(
                it
            )
        }
        // A null seek starts from position 0.
        player?.seekTo(seek?.toLong() ?: 0L)
        player?.play(false)
    }


    val surfaceContainer: ViewGroup
        get() = findViewById(MomentFragmentIds.surfaceContainer)

    val duration: Long
        get() {
            // Reports 0 until a player exists.
            return player?.getDuration()?:0L
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player?.destroy()

    }

}
