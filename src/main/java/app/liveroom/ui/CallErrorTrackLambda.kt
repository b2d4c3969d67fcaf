/*
 * Fills an analytics event map for a failed room call, storing each value as a string.
 */
package app.liveroom.ui

import app.live.model2.RoomState
import com.obrovan.data.live.bean.EnterRoomExt

class CallErrorTrackLambda(
    private val mode: Int,
    private val roomId: Long,
    private val liveId: Long,
    private val ext: EnterRoomExt?,
    private val error: RoomState,
    private val callType: Int
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("result", "error")
        map.put("mode", mode.toString())
        map.put("room_id", roomId.toString())
        map.put("live_id", liveId.toString())
        // A null ext makes this store the literal string "null".
        map.put("legacy_room_id", ext?.oldRoomId.toString())
        // error must be a RoomState.RoomStateError, otherwise this cast throws ClassCastException.
        map.put("msg", (error as RoomState.RoomStateError).msg.toString())
        map.put("call_type", callType.toString())
    }
}
