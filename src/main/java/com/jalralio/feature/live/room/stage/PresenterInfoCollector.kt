/*
 * Passes each non-null bean to handlePresenterInfoUi; a null emission is dropped and leaves the UI
 * unchanged.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import app.live.MicMemberUiBean

class PresenterInfoCollector (private val fragment: LiveRoomPresenterFragment) :
    FlowCollector<MicMemberUiBean?> {
    override suspend fun emit(value: MicMemberUiBean?) {
        value?.let {
            fragment.handlePresenterInfoUi(it)
        }
    }
}
