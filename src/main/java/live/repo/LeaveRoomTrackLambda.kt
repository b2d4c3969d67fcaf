/*
 * Sends a leave_room analytics event with the room's ids, the three exit flags and the reason, all
 * as strings.
 */
package live.repo

import analytics.Analytics
import com.obrovan.data.live.bean.LiveRoom

internal suspend fun leaveRoomTrack(room: LiveRoom?, exitIm: Boolean, exitServerApi: Boolean, exitRtcChannel: Boolean, reason: String) {
    Analytics.instance().track("/feature/live/action/leave_room") {
            // With a null room, the mode, room_id and live_id values become the text "null", while
            // the later id fields fall back to an empty string.
            put("mode", "${room?.mode}")
            put("room_id", room?.roomId.toString())
            put("live_id", room?.liveId.toString())
            put("legacy_room_id", room?.legacyRoomId ?: "")
            put("chat_room_id", room?.imRoomId ?: "")
            put("channel_id", room?.rtcChannelId ?: "")
            put("exitIm", "$exitIm")
            put("exitServerApi", "$exitServerApi")
            put("exitRtcChannel", "$exitRtcChannel")
            put("reason", reason)
        }
}
