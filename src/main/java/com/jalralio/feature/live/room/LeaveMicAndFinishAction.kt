/*
 * Calls fragment.finishRoom with the stored source, but only when state.isConfirmed() returns true
 * at call time.
 */
package com.jalralio.feature.live.room

import app.state2.LeaveRoomConfirmState

class LeaveMicAndFinishAction(
    private val state: LeaveRoomConfirmState,
    private val fragment: LiveRoomFragment,
    private val source: String
) : suspend (ty.M_2) -> Unit {
    override suspend fun invoke(scope: ty.M_2) {
        if (state.isConfirmed()) {
            fragment.finishRoom(source)
        }
    }
}
