/*
 * Listens to the view model's gift-queue flow, where each value names a user whose gift queue is
 * cleared, and stops the audio effect on that user's mic view.
 */
package com.jalralio.feature.live.room.audiomic

import feature.live.audiomic.LiveAudioMicFeature
import kotlinx.coroutines.flow.FlowCollector

class GiftQueueCollector(private val fragment: AudioMicFragment) {
    suspend fun collectGiftQueue() {
        fragment.viewModel.giftQueueFlow().collect(GiftQueueEmitter(fragment))
    }
    class GiftQueueEmitter(private val fragment: AudioMicFragment) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // Null or empty values are skipped before any logging or lookup.
            if (value.isNullOrEmpty()) return
            LiveAudioMicFeature.logger().v("AudioMicAdapter","清空下麦用户礼物队列：$value")
            fragment.getAudioMicView(value).also { micView ->
                if (micView.second >= 0) {
                    fragment.stopAudioEffect(micView)
                }
            }
        }
    }
}
