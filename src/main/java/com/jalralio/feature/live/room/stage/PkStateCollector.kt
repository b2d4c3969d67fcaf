package com.jalralio.feature.live.room.stage

/**
 * PK 状态收集器
 */
class PkStateCollector(private val fragment: LiveRoomGuestFragment) {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        fragment.mViewModel.pkStateFlow().collect(PkStateHandler(fragment))
    }
}
