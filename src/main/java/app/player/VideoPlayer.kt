/*
 * Wraps a player obtained from ProcessorRegistry for VideoPlayerImpl, along with an optional
 * SurfaceView and a play mode. destroy resets and then destroys the underlying player, and drops
 * the surface.
 */
package app.player

import android.view.SurfaceView

import app.config5.AppLogger

import config.VideoPlayerImpl

import processor.ProcessorRegistry

class VideoPlayer {
    private val tag = VideoPlayer::class.java.simpleName

    var surfaceView: SurfaceView? = null
    private var player: app.player2.VideoPlayer = ProcessorRegistry.findProvider(VideoPlayerImpl::class.java)
    /**
     * Holds one of the mode constants in the companion object, starting at modeNone.
     */
    private var playMode = modeNone


    /**
     * The reason is used only in the debug log.
     */
    fun destroy(reason: String = "") {
        AppLogger.getLogger().d(tag, "destroy :: reason = $reason")
        player.reset()
        player.destroy()
        surfaceView = null
    }

    companion object {
        const val modeNone = 0
        const val modePlay = 1
        const val modePause = 2
    }
}
