/*
 * Sends each pkStates value from the room view model to a new PkStateCollector while invoke
 * suspends.
 */
package com.jalralio.feature.live.room.stage

class RoomFlowCollector(private val fragment: LiveRoomPresenterFragment) {

    // room flow
    suspend operator fun invoke() {
        fragment.mRoomViewModel.pkStates.collect {
            PkStateCollector(fragment).emit(it)
        }
    }

}
