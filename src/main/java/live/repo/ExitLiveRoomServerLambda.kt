/*
 * When exitServerApi is set, calls the server's leave or close-session request for the room and
 * awaits it with (true, false). closeSession picks which request is made.
 */
package live.repo

import com.obrovan.data.live.bean.LiveRoom

internal suspend fun exitLiveRoomServer(exitServerApi: Boolean, room: LiveRoom?, closeSession: Boolean, repo: LiveRoomRepoImpl) {
    if (exitServerApi) {
            val liveId = room?.liveId ?: 0L
            // A null room yields 0 here, so nothing is sent.
            if (liveId <= 0L) {
                return
            }
            if (!closeSession) {
                repo.serverDataSource.leaveRoom(room?.mode ?: 0, room?.liveId ?: 0L, room?.roomId ?: 0L).await(true, false)
            } else {
                repo.serverDataSource.closeRoomSession(room?.mode ?: 0, room?.liveId ?: 0L, room?.roomId ?: 0L).await(true, false)
            }
        }
}
