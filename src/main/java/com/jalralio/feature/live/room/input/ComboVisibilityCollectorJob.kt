/*
 * Feeds giftSent into ComboVisibilityCollector; run suspends until the flow ends or is cancelled.
 */
package com.jalralio.feature.live.room.input

internal class ComboVisibilityCollectorJob(private val fragment: LiveRoomInputFragment) {
    suspend fun run() {
        fragment.mViewModel.giftSent
            .collect(ComboVisibilityCollector(fragment))
    }
}
