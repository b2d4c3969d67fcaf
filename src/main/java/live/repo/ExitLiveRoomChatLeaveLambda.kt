/*
 * When exitIm is set, saves the room's IM page as exit_room; a null room gives an empty id.
 */
package live.repo

import com.obrovan.data.live.bean.LiveRoom

internal suspend fun exitLiveRoomChatLeave(exitIm: Boolean, repo: LiveRoomRepoImpl, room: LiveRoom?) {
    if (exitIm) {
            repo.imDataSource.savePage(room?.imRoomId ?: "", "exit_room")
        }
}
