/*
 * Feeds inputButtonsState into PlaybackStateCollector; run suspends until the flow ends or is
 * cancelled.
 */
package com.jalralio.feature.live.room.input

internal class PlaybackStateCollectorJob(private val fragment: LiveRoomInputFragment) {
    suspend fun run() {
        fragment.mViewModel.inputButtonsState
            .collect(PlaybackStateCollector(fragment))
    }
}
