/*
 * Hands every RoomOperation from the collected flow straight to the fragment's
 * viewModel.handleOperation, one at a time in emission order.
 */
package com.jalralio.feature.live.room.audiomic

import app.room.operation.RoomOperation
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector implementation for RoomOperation flow
 */
class ViewModelUpdateCollector(
    private val fragment: AudioMicFragment
) : FlowCollector<RoomOperation> {

    override suspend fun emit(value: RoomOperation) {
        fragment.viewModel.handleOperation(value)
    }
}
