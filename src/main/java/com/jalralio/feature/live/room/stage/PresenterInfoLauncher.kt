/*
 * Sends each primaryMicState value, null included, to a new PresenterInfoCollector, suspending the
 * caller while collecting.
 */
package com.jalralio.feature.live.room.stage

class PresenterInfoLauncher(private val fragment: LiveRoomPresenterFragment) {
    // 上门主播信息声明
    suspend operator fun invoke() {
        fragment.mViewModel.primaryMicState.collect {
            PresenterInfoCollector(fragment).emit(it)
        }
    }
}
