package com.jalralio.feature.live.room

import kotlinx.coroutines.flow.FlowCollector
import app.state3.CyriRenState

class OperateStateCollector(private val fragment: LiveRoomFragment) : FlowCollector<CyriRenState> {

    override suspend fun emit(value: CyriRenState) {
        handleOperateState(value)
    }

    private fun handleOperateState(value: CyriRenState) {
        // Only Hidden and Loaded change the operate panel; any other state leaves it as it is.
        when (value) {
            is CyriRenState.Hidden -> fragment.hideOperateFragment()

            is CyriRenState.Loaded -> fragment.showOperateFragment(value.rooms)

            else -> {

            }
        }
    }

}
