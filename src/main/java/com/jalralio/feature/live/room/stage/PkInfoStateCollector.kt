/*
 * Passes every PK info state from the room view model, null included, to the fragment's handlePkUi
 * after a verbose log of the current member's userId and the state. No filtering happens here, so
 * handlePkUi receives nulls as well.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import app.live.pk.PkUiState
import app.live.stage.LiveRoomStageModule

/**
 * PK 信息状态收集器
 */
class PkInfoStateCollector(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mRoomViewModel.pkInfoStateFlow().collect(PkInfoStateHandler(fragment))
    }

    /**
     * PK 信息状态处理器
     */
    private class PkInfoStateHandler(
        private val fragment: LiveRoomGuestFragment
    ) : FlowCollector<PkUiState?> {

        override suspend fun emit(state: PkUiState?) {
            LiveRoomStageModule.logger.v(
                fragment.TAG,
                "pkInfoState :: memberId = ${fragment.mMemberInfo?.member?.userId}, state = $state"
            )
            fragment.handlePkUi(state)
        }
    }
}
