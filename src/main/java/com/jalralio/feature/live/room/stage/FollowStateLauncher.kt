/*
 * Sends each primaryGuestState value to a new FollowStateCollector, suspending the caller while it
 * collects.
 */
package com.jalralio.feature.live.room.stage

class FollowStateLauncher (private val fragment: LiveRoomPresenterFragment) {

    suspend operator fun invoke() {
        fragment.mViewModel.primaryGuestState.collect { it ->
            FollowStateCollector(fragment).emit(it)
        }
    }

}
