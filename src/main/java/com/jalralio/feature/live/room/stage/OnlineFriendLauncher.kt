/*
 * Sends each newRelationEvents value to a new OnlineFriendCollector, suspending the caller while
 * it collects.
 */
package com.jalralio.feature.live.room.stage

class OnlineFriendLauncher (private val fragment: LiveRoomPresenterFragment) {
    suspend operator fun invoke() {
        fragment.mViewModel.newRelationEvents.collect { pair ->
            OnlineFriendCollector(fragment).emit(pair)
        }
    }
}
