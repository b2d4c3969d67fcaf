/*
 * Fills an analytics map for a seat event with the seat number, the same room fields as
 * RoomTrackLambda, the source and a fixed tag.
 */
package app.liveroom.ui

import com.obrovan.data.live.bean.LiveRoom

class SeatTrackLambda(
    private val seat: Int,
    private val room: LiveRoom,
    private val source: String
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        // The seat index is stored as text, so 3 becomes "3".
        map.put("seat", seat.toString())
        map.put("mode", room.mode.toString())
        map.put("room_id", room.roomId.toString())
        map.put("live_id", room.liveId.toString())
        map.put("legacy_room_id", room.legacyRoomId)
        map.put("chat_room_id", room.imRoomId)
        map.put("channel_id", room.rtcChannelId)
        map.put("source", source)
        map.put("tag", "LiveRoomViewModel")
    }
}
