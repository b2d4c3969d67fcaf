/*
 * Collects the view model's effect-visibility flow, handing each emission to a new
 * EffectVisibilityConsumer.
 */
package com.jalralio.feature.live.room.stage

class EffectVisibilityCollector(private val fragment: LiveRoomGuestFragment) {
    suspend fun collect() {
        // Suspends for as long as the flow keeps emitting, so the caller's coroutine is tied up
        // until the flow completes or is cancelled.
        fragment.mViewModel.effectVisibilityFlow().collect(EffectVisibilityConsumer(fragment))
    }

}
