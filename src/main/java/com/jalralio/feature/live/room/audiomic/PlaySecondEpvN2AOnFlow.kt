/*
 * Forwards each relation from the playSecondN2A flow to playN2A with the second slot's
 * emptyLayout, bottomEffect and rightEffect, and run suspends until the flow completes.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.LiveAudioFriendRelation

internal class PlaySecondEpvN2AOnFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.viewModel.playSecondN2AFlow().collect(PlaySecondN2ACollector(fragment))
    }

    private class PlaySecondN2ACollector(private val fragment: AudioMicFragment) : FlowCollector<LiveAudioFriendRelation> {
        override suspend fun emit(value: LiveAudioFriendRelation) {
            // Views are null whenever the binding is cleared at emission time.
            val layout = fragment._binding?.emptyLayout
            val player = fragment._binding?.bottomEffect
            fragment.playN2A(value, layout, player, fragment._binding?.rightEffect)
        }
    }
}
