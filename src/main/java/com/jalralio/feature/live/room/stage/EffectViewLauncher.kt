/*
 * Sends each noRelationEvents value to a new EffectViewCollector, suspending the caller while it
 * collects.
 */
package com.jalralio.feature.live.room.stage

class EffectViewLauncher(private val fragment: LiveRoomPresenterFragment) {
    suspend operator fun invoke() {
        fragment.mViewModel.noRelationEvents.collect { pair ->
            EffectViewCollector(fragment).emit(pair)
        }
    }
}
