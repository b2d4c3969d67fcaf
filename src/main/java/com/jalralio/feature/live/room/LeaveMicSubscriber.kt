/*
 * Passes each leave-mic state from the room view model to the fragment's leave-mic dialog. Each
 * emitted value makes one call, with no filtering.
 */
package com.jalralio.feature.live.room

import dialog.LeaveMicState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the leave-mic dialog for each request.
 */
@Suppress("unused")
class LeaveMicSubscriber(
    private val fragment: LiveRoomFragment,
) : FlowCollector<LeaveMicState> {
    override suspend fun emit(value: LeaveMicState) {
        onLeaveMic(value)
    }

    private suspend fun onLeaveMic(state: LeaveMicState) {
        fragment.showLeaveMicDialog(state)
    }
}
