/*
 * Passes each emitted title, unchanged and in emission order, to the room view model's
 * setRoomTitle.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector

class RoomTitleCollector(
    private val fragment: LiveRoomPresenterFragment,
) : FlowCollector<String> {
    private suspend fun updateRoomTitle(title: String) {
        fragment.mRoomViewModel.setRoomTitle(title)
    }

    override suspend fun emit(value: String) {
        updateRoomTitle(value)
    }
}
