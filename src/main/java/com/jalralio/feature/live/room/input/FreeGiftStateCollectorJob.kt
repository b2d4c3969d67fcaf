package com.jalralio.feature.live.room.input

internal class FreeGiftStateCollectorJob(private val fragment: LiveRoomInputFragment) {
    /**
     * Suspends until pkUiStateFlow completes or the calling coroutine is cancelled.
     */
    suspend fun run() {
        fragment.mRoomViewModel.pkInfoState
            .collect(FreeGiftStateCollector(fragment))
    }
}
