/*
 * Collects the room view model's PK info state into a PkStateCollector, and the call suspends
 * while collection runs.
 */
package com.jalralio.feature.live.game.ui

import kotlinx.coroutines.CoroutineScope

/**
 * PK状态观察协程
 */
class PkStateObserveCoroutine(
    private val fragment: LiveGameVideoFrameFragment
) {
    suspend fun observe(scope: CoroutineScope) {
        fragment.mRoomViewModel.pkInfoState.collect(PkStateCollector(fragment))
    }
}
