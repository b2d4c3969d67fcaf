/*
 * Fills a tracking map with the current room's mode, room id and live id, plus the pair's first
 * value as target and its second as reason, all as strings.
 */
package app.liveroom.ui

class RoomTrackWithReasonLambda(private val viewModel: LiveRoomViewModel, private val pair: Pair<String, Int>) :
    (HashMap<String, Any>) -> Unit {
    override fun invoke(it: HashMap<String, Any>) {
        it["mode"] = viewModel.currentRoomSnapshot()?.mode?.toString() ?: ""
        it["room_id"] = viewModel.currentRoomSnapshot()?.roomId?.toString() ?: ""
        it["live_id"] = viewModel.currentRoomSnapshot()?.liveId?.toString() ?: ""
        it["target_id"] = pair.first
        it["reason"] = pair.second.toString()
    }
}
