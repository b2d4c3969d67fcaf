/*
 * Pipes the room view model's flirt-gift flow into a FlirtGiftCollector; run suspends while
 * collecting.
 */
package com.jalralio.feature.live.room.stage

class FlirtGiftObserverCoroutine(
    private val fragment: LiveRoomPresenterFragment,
) {
    suspend fun run() {
        fragment.mRoomViewModel.flirtGiftFlow().collect(FlirtGiftCollector(fragment))
    }
}
