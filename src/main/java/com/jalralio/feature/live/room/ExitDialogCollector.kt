package com.jalralio.feature.live.room

import kotlinx.coroutines.CoroutineScope

/**
 * Collects the exit-room requests from the room view model.
 */
@Suppress("unused")
class ExitDialogCollector(
    private val fragment: LiveRoomFragment,
) {
    /**
     * Suspends for as long as the flow emits; each request shows a dialog.
     */
    suspend fun invoke(scope: CoroutineScope) {
        fragment.mRoomViewModel.exitRoomFlow().collect(ExitDialogSubscriber(fragment))
    }
}
