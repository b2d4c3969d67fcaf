/*
 * Writes a fixed "message" value and the stored room string as "source" into the map.
 */
package com.jalralio.feature.live.room

class LiveRoomNullTrack(private val room: String) : (HashMap<String, Any>) -> Unit {
    override fun invoke(params: HashMap<String, Any>) {
        params["message"] = "live_room_is_null"
        params["source"] = room
    }
}
