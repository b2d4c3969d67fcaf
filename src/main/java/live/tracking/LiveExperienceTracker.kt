/*
 * Measures how long live-room steps take after a start point and reports each one to APM
 * monitoring with the current scene and tag. start records the tag and a timestamp and clears the
 * seen list. trackEvent then reports the elapsed milliseconds once per event name until the next
 * start or reset. reportRoomEnter reports the room-enter result once, whether or not start was
 * called.
 */
package live.tracking

import app.analytics.Analytics
import app.monitor.SceneManager
import live.base.LiveBaseFeature

object LiveExperienceTracker {

    val VIDEO_MIC = "video_mic"//视频上麦耗时
    val CHAT_MSG = "chat_msg"//聊天文字耗时
    val BOTTOM_TOOLS = "bottom_tools"//点击工具栏触摸反馈耗时
    val AUDIO_MIC = "audio_mic"//语音上麦耗时
    private val AUDIENCE_MIC = "audience_mic"//下麦耗时
    private val ENTER_EFFECT = "enter_effect"//进场特效耗时
    val ENTER_CHAT_MSG = "enter_chat_msg"//进场消息耗时
    private val ENTER_ROOM_RET = "enter_room_ret"//进房耗时

    val CODE_ZERO = "0"//失败
    val CODE_ONE = "1"//成功
    val CODE_TWO = "2"//已点击过

    /**
     * Event names already reported since the last start or reset; used to drop repeats.
     */
    private val trackedEvents = mutableListOf<String>()
    private var tag : String? = null

    private var startTime = 0L

    fun reset() {
        trackedEvents.clear()
        tag = null
        startTime = 0L
    }

    fun start(tag : String) {
        trackedEvents.clear()
        this.tag = tag
        startTime = System.currentTimeMillis()
    }

    fun trackEvent(event: String) {
        // Before start, or after reset, startTime is 0, so nothing is reported. Example: start at
        // 1000 ms and trackEvent at 1350 ms sends "350"; a second call with the same event sends
        // nothing.
        if (event !in trackedEvents && startTime > 0) {
            trackedEvents.add(event)
            val costTime = System.currentTimeMillis() - startTime
            LiveBaseFeature.feature.i("LiveExperienceTracker", "track event = $event coastTime = $costTime")
            Analytics.apm().trackApmMonitor("live_room_experience", event, costTime.toString()) {
                put("scene", SceneManager.getCurrentScene() ?: "")
                put("tag", tag ?: "")
            }
        }
    }

    fun reportRoomEnter(result: String, liveId : String, roomId : String, mode : Int, msg : String? = null) {
        // Shares the seen list with trackEvent, so a room-enter report can be sent again only
        // after start or reset.
        if (ENTER_ROOM_RET !in trackedEvents) {
            trackedEvents.add(ENTER_ROOM_RET)
            Analytics.apm().trackApmMonitor("live_room_experience", ENTER_ROOM_RET, result) {
                put("scene", SceneManager.getCurrentScene() ?: "")
                put("msg", msg ?: "")
                put("tag", tag ?: "")
                put("mode", mode.toString())
                put("room_id", roomId)
                put("live_id", liveId)
            }
        }
    }

}
