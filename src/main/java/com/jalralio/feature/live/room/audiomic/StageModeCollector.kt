/*
 * Forwards each stage-mode flag from the view model's flow to the fragment's setStageUIMode until
 * the flow completes or the collecting coroutine is cancelled.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector

class StageModeCollector(private val fragment: AudioMicFragment) {
    suspend fun collectStageMode() {
        fragment.viewModel.stageModeFlow().collect(StageModeEmitter(fragment))
    }
    class StageModeEmitter(private val fragment: AudioMicFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            fragment.setStageUIMode(value)
        }
    }
}
