/*
 * Forwards each AudioMicStage from the view model's stage flow to the fragment's
 * handleAudioStageUI. collectStages suspends until the flow completes or its coroutine is
 * cancelled.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import model.audio.AudioMicStage

class StageUiCollector(private val fragment: AudioMicFragment) {
    suspend fun collectStages() {
        fragment.viewModel.stageFlow().collect(StageUiEmitter(fragment))
    }
    class StageUiEmitter(private val fragment: AudioMicFragment) : FlowCollector<AudioMicStage> {
        override suspend fun emit(value: AudioMicStage) {
            fragment.handleAudioStageUI(value)
        }
    }
}
