/*
 * Reads titles from mViewModel's roomTitleFlow and writes them into mRoomViewModel through
 * RoomTitleCollector.
 */
package com.jalralio.feature.live.room.stage

class RoomTitleCoroutine(
    private val fragment: LiveRoomPresenterFragment,
) {
    suspend fun run() {
        fragment.mViewModel.roomTitleFlow().collect(RoomTitleCollector(fragment))
    }
}
