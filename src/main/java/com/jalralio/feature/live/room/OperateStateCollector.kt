/*
 * Maps each operate state onto the fragment: Hidden hides the operate fragment, Loaded shows it
 * with the loaded rooms, and any other state is ignored.
 */
package com.jalralio.feature.live.room

import kotlinx.coroutines.flow.FlowCollector
import app.state3.OperateState

class OperateStateCollector(private val fragment: LiveRoomFragment) : FlowCollector<OperateState> {

    override suspend fun emit(value: OperateState) {
        handleOperateState(value)
    }

    private fun handleOperateState(value: OperateState) {
        when (value) {
            is OperateState.Hidden -> fragment.hideOperateFragment()

            is OperateState.Loaded -> fragment.showOperateFragment(value.rooms)

            else -> {

            }
        }
    }

}
