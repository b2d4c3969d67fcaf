/*
 * Measures video start-up timing for one scene and reports each milestone to the player logger and
 * as an APM event. reset must be called for each new video. It records the URL, list position and
 * start time and rearms the one-shot flags. After that, the ready and first-frame callbacks each
 * report at most once, with the milliseconds since reset.
 */
package app.video2

import app.analytics.Analytics
import app.player.PlayerModule
import com.obrovan.base.player.common.VideoInfo

class VideoPlaybackMonitor(val scene: String) {
    private val tag = this::class.java.simpleName
    private var videoUrl: String? = null
    private var startTime: Long = 0L
    private var position: Int = 0
    private var firstFramePending = true
    private var readyPending = true

    fun reset(videoUrl: String, position: Int){
        this.videoUrl = videoUrl
        this.startTime = System.currentTimeMillis()
        this.position = position
        firstFramePending = true
        readyPending = true

        report("reset")
    }

    fun onPlayerState(playWhenReady: Boolean, playbackState: Int) {
        // Only state 3 triggers this report, once per reset. For example, reset at 1000 ms and
        // this state at 1350 ms reports 350.
        if (playbackState == 3 && readyPending) {
            readyPending = false
            report("onReady", System.currentTimeMillis() - startTime)
        }
    }

    fun onFirstFrameLoaded(videoInfo: VideoInfo?) {
        // Reported only while the ready report is still pending, so a first frame arriving after
        // the ready state is never reported.
        if (firstFramePending && readyPending) {
            firstFramePending = false
            report("onFirstFrameLoaded", System.currentTimeMillis() - startTime)
        }
    }

    fun onError(videoInfo: VideoInfo?, errorMsg: String?) {
        // Errors have no pending flag, so every error is reported, each with the time since the
        // last reset.
        val costTime = System.currentTimeMillis() - startTime
        report("onError", costTime, errorMsg)
    }

    /**
     * msg defaults to 0, which is what reset reports; a null URL or error becomes an empty string
     * in the event.
     */
    fun report(name: String, msg: Long? = 0L, error: String? = null) {
        PlayerModule.getLogger().i(tag, "scene:$scene videoUrl:$videoUrl position:$position name $name msg:$msg")
        Analytics.getInstance().trackApmMonitor("video_monitor", name, msg.toString()) {
            put("video_url", videoUrl ?: "")
            put("position", position.toString())
            put("scene", "$scene")
            put("error", error ?: "")
        }
    }
}
