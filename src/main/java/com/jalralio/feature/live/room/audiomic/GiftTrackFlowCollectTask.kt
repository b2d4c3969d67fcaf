package com.jalralio.feature.live.room.audiomic

/**
 * Extension function for AudioMicFragment to handle gift track flow collection task
 */
suspend fun AudioMicFragment.collectGiftTrackFlow() {
    val collector = GiftFaceTrackCollector(this)
    // The source is the fragment's own viewModel, unlike the other flows, which come from
    // liveRoomViewModel.
    viewModel.giftTrackFlow().collect(collector)
}
