/*
 * Does the same as the first-slot animation collector for the second slot. On each emission of the
 * second-invisible flow it passes emptyLayout, bottomEffect and rightEffect to animator2Invisible,
 * and run suspends until the flow completes.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.LiveAudioFriendRelation

internal class AnimateSecondEpvInvisibleOnFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.viewModel.animateSecondInvisibleFlow().collect(AnimateSecondInvisibleCollector(fragment))
    }

    private class AnimateSecondInvisibleCollector(private val fragment: AudioMicFragment) : FlowCollector<LiveAudioFriendRelation> {
        override suspend fun emit(value: LiveAudioFriendRelation) {
            // A null binding at emission time yields three null views, and the relation is
            // ignored.
            val layout = fragment._binding?.emptyLayout
            val player = fragment._binding?.bottomEffect
            fragment.animator2Invisible(layout, player, fragment._binding?.rightEffect)
        }
    }
}
