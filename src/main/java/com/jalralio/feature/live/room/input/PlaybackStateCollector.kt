/*
 * Reacts to input-button state after a 500 ms pause. A game list that has games fetches the input
 * buttons again for the current room, passing true as the last argument. Errors and the init state
 * are only logged.
 */
package com.jalralio.feature.live.room.input

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import live.game.state.LiveGameState
import app.liveroom.input.LiveInputLogs

internal class PlaybackStateCollector(private val fragment: LiveRoomInputFragment) :
    FlowCollector<LiveGameState> {
    override suspend fun emit(value: LiveGameState) {
        // Since emit suspends, this pause also holds back handling of the next state.
        delay(500L)
        when (value) {
            is LiveGameState.LiveGameListState -> {
                // An empty game list, or a missing room snapshot, leaves the buttons as they are.
                if (value.hasGames()) {
                    fragment.mRoomViewModel.currentRoomSnapshot()?.let { r ->
                        fragment.mViewModel.fetchInputButtons(
                            r.roomId,
                            r.liveId,
                            r.mode,
                            fragment.mMicStatus,
                            fragment.mRoomViewModel.isHost(),
                            true,
                        )
                    }
                }
            }

            is LiveGameState.LiveGameErrorState -> LiveInputLogs.logger.d(
                LiveRoomInputFragment.TAG,
                value.message,
            )

            LiveGameState.LiveGameInitState -> LiveInputLogs.logger.i(LiveRoomInputFragment.TAG, "init")
        }
    }
}
