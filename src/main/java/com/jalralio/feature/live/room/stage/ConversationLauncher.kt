/*
 * Sends each relationPairs value to a new ConversationCollector, suspending the caller while it
 * collects.
 */
package com.jalralio.feature.live.room.stage

class ConversationLauncher(private val fragment: LiveRoomPresenterFragment) {
    suspend operator fun invoke() {
        fragment.mViewModel.relationPairs.collect { pairs ->
            ConversationCollector(fragment).emit(pairs)
        }
    }
}
