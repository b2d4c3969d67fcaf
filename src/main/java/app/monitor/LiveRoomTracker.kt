/*
 * Reports live-room playback metrics. First-frame cost for CDN and RTC playback goes to the APM
 * monitor, and the empty-room alert display goes to the event tracker. Both first-frame methods
 * log every call at debug level but report only a positive cost. Both read the scene from
 * SceneManager at report time, so that scene must be set beforehand.
 */
package app.monitor

import android.net.Uri
import app.analytics.Analytics
import app.config5.AppLogger
import com.obrovan.data.live.bean.LiveRoom

/**
 * 直播房间相关埋点
 */
object LiveRoomTracker {
    private val tag = LiveRoomTracker::class.java.simpleName

    /**
     * cdn首帧时间埋点
     */
    @JvmStatic
    fun trackCdnFirstFrame(cost: Int, url: String?, playerScene: String?, liveMode: Int?, source: String?) {
        AppLogger.getLogger().d(
            tag,
            "trackCdnFirstFrame :: cost = $cost, source = $source, url = $url, playerScene = $playerScene" +
                "  playerScene = $playerScene"
        )
        // A zero or negative cost counts as no measurement and is only logged.
        if (cost > 0) {
            // A null url parses as empty, giving null host and scheme, which the templates below
            // turn into the text "null".
            val uri = Uri.parse(url ?: "")
            val host = "${uri.host}"
            val scheme = "${uri.scheme}"
            Analytics.apm().trackApmMonitor("cdn_monitor",
                "first_frame_cdn_time",
                cost.toString()) {
                put("host_type", host)
                put("scene", (SceneManager.getCurrentScene() ?: ""))
                put("scheme_type", scheme)
                put("player", playerScene ?: "")
                put("tag", "LiveRoomViewModel")
                // Optional fields are added only when non-null, while player and scene fall back
                // to empty strings.
                liveMode?.let { put("live_mode", it.toString()) }
                source?.let { put("source", it) }
            }
        }
    }

    // RTC首帧时间埋点
    @JvmStatic
    fun trackRtcFirstFrame(cost: Int, channelId: String?, liveMode: Int?) {
        AppLogger.getLogger().d(tag, "trackRtcFirstFrame :: cost = $cost, channelId = $channelId, liveMode = $liveMode")
        if (cost > 0) {
            Analytics.apm().trackApmMonitor("agora_monitor",
                "first_frame_rtc_time",
                cost.toString()) {
                put("scene", (SceneManager.getCurrentScene() ?: ""))
                channelId?.let {
                    put("channel_id", it)
                }
                liveMode?.let {
                    put("live_mode", it.toString())
                }
            }
        }
    }

    // 空直播间弹窗展示埋点
    fun trackEmptyLiveAlert(room: LiveRoom?) {
        Analytics.tracker().track("/feature/live/empty_live/show_alert") {
            // A null room still sends the event, with all three fields empty.
            put("room_id", room?.roomId ?: "")
            put("live_id", room?.liveId ?: "")
            put("mode", room?.mode ?: "")
        }
    }
}
