package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the room UI state from the room view model.
 */
@Suppress("unused")
class UiStateCollector(
    private val fragment: LiveRoomFragment,
) {
    /**
     * Suspends for as long as the flow emits, applying each state in order.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.uiStateFlow().collect(UiStateSubscriber(fragment))
    }
}
