/*
 * Feeds the live room's item list flow into an ItemListCollector for this fragment.
 */
package com.jalralio.feature.live.room.audiomic

internal class HideEpvOnLiveRoomFlow(private val fragment: AudioMicFragment) {
    suspend fun run() {
        fragment.liveRoomViewModel.itemListFlow().collect(ItemListCollector(fragment))
    }
}
