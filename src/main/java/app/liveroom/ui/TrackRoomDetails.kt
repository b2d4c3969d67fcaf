/*
 * Fills tracking parameters with a room's mode and identifiers. With a null room every key is
 * still written, as an empty string, so the key set stays the same.
 */
package app.liveroom.ui

import com.obrovan.data.live.bean.LiveRoom

class TrackRoomDetails(private val room: LiveRoom?) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params.put("mode", this.room?.mode?.toString() ?: "");
        params.put("room_id", this.room?.roomId?.toString() ?: "");
        params.put("live_id", this.room?.liveId?.toString() ?: "");
        params.put("legacy_room_id", this.room?.legacyRoomId ?: "");
        params.put("chat_room_id", this.room?.imRoomId ?: "");
        params.put("channel_id", this.room?.rtcChannelId ?: "");
    }
}
