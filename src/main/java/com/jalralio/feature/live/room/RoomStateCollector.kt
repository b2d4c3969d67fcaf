package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the live PK info from the room view model.
 */
@Suppress("unused")
class RoomStateCollector(
    private val fragment: LiveRoomFragment,
) {
    /**
     * Suspends for as long as the flow emits, handing each value to PkInfoCollector.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.pkInfoState.collect(PkInfoCollector(fragment))
    }
}
