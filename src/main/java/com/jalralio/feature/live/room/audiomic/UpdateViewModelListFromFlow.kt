/*
 * Relays each LiveMember list from the live room view model's viewModelListFlow to the fragment's
 * viewModel through updateMembers, and run stays suspended collecting until that flow completes.
 */
package com.jalralio.feature.live.room.audiomic

import kotlinx.coroutines.flow.FlowCollector
import app.live.model2.LiveMember

internal class UpdateViewModelListFromFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.liveRoomViewModel.viewModelListFlow().collect(ViewModelListCollector(fragment))
    }

    private class ViewModelListCollector(private val fragment: AudioMicFragment) : FlowCollector<List<LiveMember>> {
        override suspend fun emit(value: List<LiveMember>) {
            fragment.viewModel.updateMembers(value)
        }
    }
}
