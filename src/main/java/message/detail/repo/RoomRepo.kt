/*
 * Declares suspending room calls: toggling mute for a mode and fetching room info.
 */
package message.detail.repo

import app.chat.bean.SwitchAiBean

interface RoomRepo {
    suspend fun setMuted(roomId: String, mode: String, muted: Boolean): Boolean
    
    suspend fun getRoomInfo(roomId: String, userId: String?): SwitchAiBean?
}
