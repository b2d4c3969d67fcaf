/*
 * Collects the guest UI info flow from the fragment's view model and hands each non-null member to
 * the fragment for display. Every emission is logged first with the fragment's micId and nickname,
 * and a null value ends the handling without touching the UI.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.LiveMemberUi
import app.live.stage.LiveRoomStageModule

/**
 * 嘉宾信息收集器
 */
class GuestInfoCollector(private val fragment: LiveRoomGuestFragment) {

    suspend fun collect() {
        fragment.mViewModel.guestUiInfoFlow().collect(GuestInfoHandler(fragment))
    }

    /**
     * 嘉宾信息处理器
     */
    private class GuestInfoHandler(
        private val fragment: LiveRoomGuestFragment
    ) : FlowCollector<LiveMemberUi?> {

        override suspend fun emit(guestUiInfo: LiveMemberUi?) {
            LiveRoomStageModule.logger.i(fragment.TAG, "initViewModel :::: guestUiInfo :: micId = ${fragment.micId}, nickname = ${guestUiInfo?.nickname}")

            // A null leaves the previously shown member in place rather than clearing it.
            if (guestUiInfo == null) {
                return
            }

            fragment.handleMemberInfoUi(guestUiInfo)
        }
    }
}
