/*
 * Fills the analytics map for the room owner clicking close, including the text half of a message
 * pair.
 */
package app.liveroom.ui

class OwnerCloseTrackLambda(
    private val gameId: String?,
    private val roomId: String?,
    private val message: Pair<Boolean, String>
) : (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        map.put("close_type", "click_close")
        map.put("is_owner", "true")
        // A null id is recorded as an empty string.
        map.put("game_id", gameId ?: "")
        map.put("room_id", roomId ?: "")
        map.put("message", message.second.toString())
    }
}
