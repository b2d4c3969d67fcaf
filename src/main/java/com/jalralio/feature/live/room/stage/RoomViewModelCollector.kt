/*
 * Collects pay info from the room view model through PayInfoCollector.
 */
package com.jalralio.feature.live.room.stage

class RoomViewModelCollector(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mRoomViewModel.payInfoFlow().collect(PayInfoCollector(fragment))
    }


}
