/*
 * Forwards each EmptyLivingUiState emitted by the flow it collects to the live room fragment's
 * handleEmptyLivingUiState, without filtering or changing it.
 */
package com.jalralio.feature.live.room

import app.living.EmptyLivingUiState
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyLivingStateCollector(private val fragment: LiveRoomFragment) : FlowCollector<EmptyLivingUiState> {

    override suspend fun emit(state: EmptyLivingUiState) {
        handleEmptyLivingState(state)
    }

    private fun handleEmptyLivingState(state: EmptyLivingUiState) {
        fragment.handleEmptyLivingUiState(state)
    }
}
