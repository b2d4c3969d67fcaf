/*
 * Maps each room UI state to one fragment action: Finish closes the room, Stopped handles the
 * stopped live, Error shows its message and Normal hides the error view. Any other state does
 * nothing.
 */
package com.jalralio.feature.live.room

import uistate.RoomUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each room UI state to the fragment.
 */
@Suppress("unused")
class UiStateSubscriber(
    private val fragment: LiveRoomFragment,
) : FlowCollector<RoomUiState> {
    override suspend fun emit(value: RoomUiState) {
        onUiState(value)
    }

    private suspend fun onUiState(state: RoomUiState) {
        // Each matching branch returns at once, so a state triggers at most one action.
        if (state is RoomUiState.Finish) {
            fragment.finishRoom("RoomUiState.Finish")
            return
        }
        if (state is RoomUiState.Stopped) {
            fragment.handleLiveStopped()
            return
        }
        if (state is RoomUiState.Error) {
            fragment.showLiveRoomError(state.message)
            return
        }
        if (state is RoomUiState.Normal) {
            fragment.hideLiveRoomError()
        }
    }
}
