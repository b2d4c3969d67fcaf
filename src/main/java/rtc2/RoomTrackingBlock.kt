/*
 * Writes room id, mode label, presenter id and role into the given tracking map, overwriting those
 * four keys.
 */
package rtc2

import live.repo.LiveStreamState

class RoomTrackingBlock(private val dataSource: RtcDataSourceImpl) :
    (HashMap<String, Any?>) -> Unit {
    override fun invoke(map: HashMap<String, Any?>) {
        val liveStreamState = LiveStreamState
        // A missing room is tracked as "null"
        map["room_id"] = liveStreamState.room?.roomId.toString()
        map["room_type"] = liveStreamState.modeLabel
        // A missing presenter is recorded as an empty string.
        map["presenter"] = (liveStreamState.resolveSource()?.id ?: "").toString()
        map["role"] = dataSource.getRole().name
    }
}
