package com.jalralio.feature.live.room.audiomic

/**
 * Extension function for AudioMicFragment to handle live room collection task
 */
suspend fun AudioMicFragment.collectLiveRoom() {
    val collector = LiveRoomCollector(this)
    // This suspends for as long as currentRoomFlow is being collected.
    liveRoomViewModel.currentRoomFlow.collect(collector)
}
