/*
 * Forwards each relation from the playFirstN2A flow to the fragment's playN2A together with
 * contentLayout, topEffect and leftEffect. Unlike the hide and invisible collectors, this one uses
 * the emitted value.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.LiveAudioFriendRelation

internal class PlayFirstEpvN2AOnFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.viewModel.playFirstN2AFlow().collect(PlayFirstN2ACollector(fragment))
    }

    private class PlayFirstN2ACollector(private val fragment: AudioMicFragment) : FlowCollector<LiveAudioFriendRelation> {
        override suspend fun emit(value: LiveAudioFriendRelation) {
            // Views are re-read per emission and are null when the binding is cleared.
            val layout = fragment._binding?.contentLayout
            val player = fragment._binding?.topEffect
            fragment.playN2A(value, layout, player, fragment._binding?.leftEffect)
        }
    }
}
