/*
 * Forwards each leave-room confirmation state to the fragment, which shows the exit dialog. Every
 * emission makes one call, with no filtering.
 */
package com.jalralio.feature.live.room

import app.state2.LeaveRoomConfirmState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the exit-room dialog for each request.
 */
@Suppress("unused")
class ExitDialogSubscriber(
    private val fragment: LiveRoomFragment,
) : FlowCollector<LeaveRoomConfirmState> {
    override suspend fun emit(value: LeaveRoomConfirmState) {
        onExitDialog(value)
    }

    private suspend fun onExitDialog(state: LeaveRoomConfirmState) {
        fragment.showExitRoomDialog(state)
    }
}
