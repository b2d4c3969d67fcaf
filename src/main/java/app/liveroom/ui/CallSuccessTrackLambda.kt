/*
 * Fills an analytics event map for a successful room call, copying identifiers from the joined
 * LiveRoom plus the call type.
 */
package app.liveroom.ui

import com.obrovan.data.live.bean.LiveRoom

class CallSuccessTrackLambda(
    private val room: LiveRoom,
    private val callType: Int
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("result", "success")
        map.put("mode", room.mode.toString())
        map.put("room_id", room.roomId.toString())
        map.put("live_id", room.liveId.toString())
        // Unlike mode and the two numeric ids, these three room fields are stored without a
        // toString conversion.
        map.put("legacy_room_id", room.legacyRoomId)
        map.put("chat_room_id", room.imRoomId)
        map.put("channel_id", room.rtcChannelId)
        map.put("new_room", "true")
        map.put("call_type", callType.toString())
    }
}
