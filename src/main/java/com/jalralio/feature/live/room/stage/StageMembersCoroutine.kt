/*
 * Streams the room view model's seat list flow into a StageMembersCollector.
 */
package com.jalralio.feature.live.room.stage

class StageMembersCoroutine(
    private val fragment: LiveRoomPresenterFragment,
) {
    suspend fun run() {
        fragment.mRoomViewModel.seatListFlow.collect(StageMembersCollector(fragment))
    }
}
