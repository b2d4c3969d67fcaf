/*
 * Second-slot twin of the hideFirstEpv collector: each hideSecondEpv emission passes emptyLayout,
 * bottomEffect and rightEffect to hideEpvPlayer, and run suspends until the flow completes.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.LiveAudioFriendRelation

internal class HideSecondEpvOnViewModelFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.viewModel.hideSecondEpvFlow().collect(HideSecondEpvCollector(fragment))
    }

    private class HideSecondEpvCollector(private val fragment: AudioMicFragment) : FlowCollector<LiveAudioFriendRelation> {
        override suspend fun emit(value: LiveAudioFriendRelation) {
            // A null binding makes all three view arguments null, and the relation is ignored.
            val layout = fragment._binding?.emptyLayout
            val player = fragment._binding?.bottomEffect
            fragment.hideEpvPlayer(layout, player, fragment._binding?.rightEffect)
        }
    }
}
