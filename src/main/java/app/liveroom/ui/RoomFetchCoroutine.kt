/*
 * Publishes the result of LiveBaseModule.showLiveFriendLevel() on micLinkFlow.
 */
package app.liveroom.ui

import live.base.LiveBaseModule

internal suspend fun LiveRoomViewModel.roomFetchCoroutine()  {
    val result = LiveBaseModule.showLiveFriendLevel()
    micLinkFlow.emit(result)
}
