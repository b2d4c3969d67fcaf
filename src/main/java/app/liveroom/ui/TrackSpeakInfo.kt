/*
 * Fills tracking parameters for a speak-permission event: the target user, whether they may speak,
 * the room's identifiers, the mic type and id, the source and a fixed tag. Values are written as
 * strings into the supplied map, overwriting keys of the same name. The room must be non-null,
 * since its fields are read without null checks.
 */
package app.liveroom.ui

import com.obrovan.data.live.bean.LiveRoom

class TrackSpeakInfo(private val targetUserId: String, private val canSpeak: Boolean, private val room: LiveRoom, private val micType: String, private val micId: Int, private val source: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params.put("target_id", this.targetUserId);
        params.put("can_speak", this.canSpeak.toString());
        params.put("room_id", this.room.roomId.toString());
        params.put("mode", this.room.mode.toString());
        params.put("room_id", this.room.roomId.toString());
        params.put("live_id", this.room.liveId.toString());
        params.put("legacy_room_id", this.room.legacyRoomId);
        params.put("chat_room_id", this.room.imRoomId);
        params.put("channel_id", this.room.rtcChannelId);
        params.put("mic_type", this.micType);
        params.put("mic_id", this.micId.toString());
        params.put("source", this.source);
        params.put("tag", "LiveRoomViewModel");
    }
}
