/*
 * On each hideFirstEpv flow emission, hands contentLayout, topEffect and leftEffect to the
 * fragment's hideEpvPlayer, and run suspends until the flow completes.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import live.LiveAudioFriendRelation

internal class HideFirstEpvOnViewModelFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.viewModel.hideFirstEpvFlow().collect(HideFirstEpvCollector(fragment))
    }

    private class HideFirstEpvCollector(private val fragment: AudioMicFragment) : FlowCollector<LiveAudioFriendRelation> {
        override suspend fun emit(value: LiveAudioFriendRelation) {
            // Views come from the current binding and are null once it is cleared, and the
            // relation is not read.
            val layout = fragment._binding?.contentLayout
            val player = fragment._binding?.topEffect
            fragment.hideEpvPlayer(layout, player, fragment._binding?.leftEffect)
        }
    }
}
