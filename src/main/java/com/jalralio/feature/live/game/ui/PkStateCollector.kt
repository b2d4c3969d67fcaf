/*
 * Forwards every PK state the flow emits to the fragment's handlePkState, with no filtering.
 */
package com.jalralio.feature.live.game.ui

import kotlinx.coroutines.flow.FlowCollector
import app.live.pk.PkUiState

/**
 * PK状态收集器
 */
class PkStateCollector(
    private val fragment: LiveGameVideoFrameFragment
) : FlowCollector<PkUiState> {
    override suspend fun emit(value: PkUiState) {
        fragment.handlePkState(value)
    }
}
