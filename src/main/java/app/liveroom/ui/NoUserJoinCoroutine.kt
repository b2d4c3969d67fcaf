/*
 * Runs once: after the timeout, it ends a one-on-one room unless a game is loading or no room
 * snapshot exists yet.
 */
package app.liveroom.ui

import app.live.room.isOneOnOne
import kotlinx.coroutines.delay

/**
 * 等待一段时间后对方仍未加入 1v1 房间时，上报 no_user_join 并退出
 */
internal suspend fun LiveRoomViewModel.noUserJoinCoroutine()  {
    // The provider's value is in seconds; multiplying by 1000L gives Long milliseconds, so 30
    // becomes 30000.
    delay(UserJoinTimeoutProvider() * 1000L)
    if (isGameLoading()) return
    currentRoomSnapshot()?.let { room ->
        if (room.isOneOnOne()) {
            trackEvents.track("/feature/live/1v1/no_user_join") {
                // Each field reads the snapshot again and falls back to an empty string when the
                // room or value is null.
                this["mode"] = currentRoomSnapshot()?.mode?.toString() ?: ""
                this["room_id"] = currentRoomSnapshot()?.roomId?.toString() ?: ""
                this["live_id"] = currentRoomSnapshot()?.liveId?.toString() ?: ""
            }
            finish("The other failed to join the channel")
        }
    }
}
