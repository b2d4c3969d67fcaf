/*
 * Abstraction for switching automatic mic invitation in a room.
 */
package app.liveroom.stage

interface RoomStageDataSource {

    suspend fun switchAutoInvite(
        roomId: Long,
        liveId: Long,
        mode: Int,
        page: Int,
        category: Int
    ): Boolean
}
