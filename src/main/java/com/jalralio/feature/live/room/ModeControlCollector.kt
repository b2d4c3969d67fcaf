package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the room mode control messages from the room view model.
 */
@Suppress("unused")
class ModeControlCollector(
    private val fragment: LiveRoomFragment,
) {
    /**
     * Suspends for as long as the flow emits, handling each mode message in order.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.roomModeControlFlow.collect(ModeControlSubscriber(fragment))
    }
}
