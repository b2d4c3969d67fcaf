package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the gift panel requests from the room view model.
 */
@Suppress("unused")
class GiftPanelCollector(
    private val fragment: LiveRoomFragment,
) {
    /**
     * Suspends for as long as the flow emits; each request opens a panel.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.giftPanelFlow().collect(GiftPanelSubscriber(fragment))
    }
}
