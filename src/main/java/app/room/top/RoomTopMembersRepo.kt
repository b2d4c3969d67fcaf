/*
 * Contract for loading a room's online top members as a UI state.
 */
package app.room.top

import ui.rank.UiState

/**
 * 榜单数据仓库接口
 */
interface RoomTopMembersRepo {

    suspend fun getRoomTopOnlineMembers(roomId: Long, recommendKey: String): UiState
}
