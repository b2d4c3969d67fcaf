/*
 * Calls the fragment's animator2Invisible with contentLayout, topEffect and leftEffect each time
 * the first-invisible flow emits, and run suspends until that flow completes.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.LiveAudioFriendRelation

internal class AnimateFirstEpvInvisibleOnFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.viewModel.animateFirstInvisibleFlow().collect(AnimateFirstInvisibleCollector(fragment))
    }

    private class AnimateFirstInvisibleCollector(private val fragment: AudioMicFragment) : FlowCollector<LiveAudioFriendRelation> {
        override suspend fun emit(value: LiveAudioFriendRelation) {
            // The binding is read on each emission, so a null binding passes three nulls, and the
            // emitted relation itself is not used.
            val layout = fragment._binding?.contentLayout
            val player = fragment._binding?.topEffect
            fragment.animator2Invisible(layout, player, fragment._binding?.leftEffect)
        }
    }
}
