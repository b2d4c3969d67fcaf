/*
 * A RelativeLayout that inflates a texture-view layout and passes playback commands to a
 * VideoPlayer taken from ProcessorRegistry. setVideo must run first, because until then player is
 * null and every other method does nothing or returns false or 0. setVideo sets the source,
 * attaches the texture view as the surface, then seeks to the given position.
 */
package com.jalralio.feature.moment.shorts.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import feature.moment.binding.RelativeTextureViewBaseBinding
import config.VideoPlayerImpl
import processor.ProcessorRegistry
import app.res.primary.LayoutIds
import app.shortvideo.ShortVideoConfig
import app.res.primary.ViewIds
import app.player2.PlayerListener
import app.player2.VideoPlayer

class ShortVideoControlVideoView(context: Context, attributeSet: AttributeSet?): RelativeLayout(context, attributeSet) {
    private val TAG = ShortVideoControlVideoView::class.java.simpleName
    private var binding: RelativeTextureViewBaseBinding? = DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.controlVideoView, this, true)
    var player: VideoPlayer? = null

    fun destroyPlayer() {
        ShortVideoConfig.logger.v(TAG, "destroy ::")
        player?.destroy()
    }

    fun isPlaying(): Boolean {
        return player?.isPlaying() ?: false
    }

    fun pausePlayer() {
        player?.pause()
    }

    fun startPlayer() {
        // Returns early if already playing; with a null player the play call below does nothing.
        if (player?.isPlaying() == true) {
            return
        }
        player?.play()
    }

    fun seekTo(time: Long) {
        player?.seekTo(time)
    }

    fun setVideo(video: String?, process: Int?, count: Int?) {
        ShortVideoConfig.logger.v(TAG,"setView :: videoUrl = $video, process = $process, count = $count")
        // Each call replaces player with whatever the registry returns, which may be null.
        player = ProcessorRegistry.findProvider(VideoPlayerImpl::class.java)
        if (video != null && player != null) {
            // A null count is passed as 1.
            player?.setVideoSource(video, count ?: 1, false)
        }
        binding?.textureView?.let {
            player?.setSurface(it)
        }
        // A null process seeks to 0; for example, process 1500 seeks to 1500L.
        player?.seekTo(process?.toLong() ?: 0L)
    }

    fun getDuration(): Long {
        return player?.getDuration() ?: 0L
    }

    fun getSurfaceContainer(): ViewGroup {
        return findViewById(ViewIds.surfaceContainer)
    }

    fun setMute(mute: Boolean) {
        player?.setMuted(mute)
    }

    fun setPlayerListener(playerListener: PlayerListener) {
        player?.setPlayerListener(playerListener)
    }
}
