/*
 * Removes the IM page for key unless it equals old, then stores oldRoom through updateRoom.
 */
package live.repo

import com.obrovan.data.live.bean.LiveRoom

// ---- Legacy ----
internal suspend fun enterLegacyRoom(key: String, old: String, repo: LiveRoomRepoImpl, oldRoom: LiveRoom) {
    if (key != old) repo.imDataSource.removePage(key)
    repo.updateRoom(oldRoom, "enterLiveRoom")
}
