package com.jalralio.feature.live.room.input

import kotlinx.coroutines.CoroutineScope

/**
 * Follows the user's own seat: 0 without a seat, 1 with the mic on, 2 with it muted (the buttons' scene: the
 * mic-on button, type 4, or the mic-off button, type 5). A change refetches the buttons.
 */
internal class MicStatusLoader(private val fragment: LiveRoomInputFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.seatListFlow.collect {
            val seat = fragment.mRoomViewModel.ownSeat
            val status = if (seat == null) 0 else if (seat.mic.mute) 2 else 1
            if (status == fragment.mMicStatus) return@collect
            fragment.mMicStatus = status
            val room = fragment.mRoomViewModel.currentRoomSnapshot() ?: return@collect
            fragment.mViewModel.fetchInputButtons(room.roomId, room.liveId, room.mode, status, fragment.mRoomViewModel.isHost())
        }
    }
}
