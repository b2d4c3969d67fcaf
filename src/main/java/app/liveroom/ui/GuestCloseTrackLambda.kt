/*
 * Fills the analytics map for a guest (non-owner) closing the room by clicking close.
 */
package app.liveroom.ui

class GuestCloseTrackLambda(
    private val gameId: String?,
    private val roomId: String?
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("close_type", "click_close")
        map.put("is_owner", "false")
        // A null id is recorded as an empty string.
        map.put("game_id", gameId ?: "")
        map.put("room_id", roomId ?: "")
    }
}
