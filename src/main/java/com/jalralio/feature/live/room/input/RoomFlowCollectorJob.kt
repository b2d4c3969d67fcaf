/*
 * Feeds roomFlow into RoomStateCollector; run suspends until collection ends or is cancelled.
 */
package com.jalralio.feature.live.room.input

internal class RoomFlowCollectorJob(private val fragment: LiveRoomInputFragment) {
    suspend fun run() {
        fragment.mRoomViewModel.roomFlow
            .collect(RoomStateCollector(fragment))
    }
}
