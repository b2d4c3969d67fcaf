package com.jalralio.feature.live.room.audiomic

/**
 * Extension function for AudioMicFragment to handle update flow collection task
 */
suspend fun AudioMicFragment.collectUpdateFlow() {
    val collector = ViewModelUpdateCollector(this)
    // micSwitchFlowOf operations go to fragment.viewModel, not liveRoomViewModel.
    liveRoomViewModel.micSwitchFlowOf.collect(collector)
}
