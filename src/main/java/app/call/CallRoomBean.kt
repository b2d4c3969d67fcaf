/*
 * Holds a call room's live id, room id and mode as one immutable value.
 */
package app.call

data class CallRoomBean(
    val liveId: Long,
    val roomId: Long,
    val mode: Int,
)
