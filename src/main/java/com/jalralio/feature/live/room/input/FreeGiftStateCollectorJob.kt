package com.jalralio.feature.live.room.input

internal class FreeGiftStateCollectorJob(private val fragment: LiveRoomInputFragment) {
    /**
     * Suspends until prileTecUiStateFlow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        fragment.mRoomViewModel.prileTecInfoState
            .collect(FreeGiftStateCollector(fragment))
    }
}
