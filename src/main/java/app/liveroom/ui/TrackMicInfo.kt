/*
 * Fills a tracking parameter map with a room's identifiers, a member's mic id and type, the target
 * user id and a fixed tag. Each instance is a function of the map, so it can stand wherever a
 * map-filling lambda is expected. It writes into the supplied map, replacing any existing value
 * under the same key.
 */
package app.liveroom.ui

import app.live.model2.LiveMember
import com.obrovan.data.live.bean.LiveRoom

class TrackMicInfo(private val room: LiveRoom, private val member: LiveMember, private val targetUserId: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params.put("tag", "LiveRoomViewModel");
        params.put("room_id", this.room.roomId.toString());
        params.put("mode", this.room.mode.toString());
        params.put("room_id", this.room.roomId.toString());
        params.put("live_id", this.room.liveId.toString());
        params.put("legacy_room_id", this.room.legacyRoomId);
        params.put("chat_room_id", this.room.imRoomId);
        params.put("channel_id", this.room.rtcChannelId);
        params.put("mic_id", this.member.mic.micId.toString());
        params.put("mic_type", this.member.mic.micType.toString());
        params.put("target_id", this.targetUserId);
    }
}
