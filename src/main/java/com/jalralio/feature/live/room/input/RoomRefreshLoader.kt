package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/**
 * Refetches the buttons, the gag time and the games each time the room is entered again; the room flow keeps
 * an equal room and so does not emit for a re-entry.
 */
internal class RoomRefreshLoader(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.enterRoomSuccessFlow.collect {
            val room = fragment.mRoomViewModel.currentRoomSnapshot() ?: return@collect
            fragment.mViewModel.fetchInputButtons(room.roomId, room.liveId, room.mode, fragment.mMicStatus, fragment.mRoomViewModel.isHost())
            fragment.mViewModel.fetchGagTimestamp(room.roomId, room.liveId, room.mode)
            fragment.mViewModel.fetchLiveGames(room.roomId, room.liveId, room.mode)
        }
    }
}
