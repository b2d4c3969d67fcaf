/*
 * Forwards each room id to the room view model.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector

class RoomIdConsumer(private val fragment: LiveRoomGuestFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.mRoomViewModel.updateRoomId(value)
    }
}
