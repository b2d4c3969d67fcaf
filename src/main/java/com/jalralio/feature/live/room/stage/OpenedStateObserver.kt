/*
 * Feeds the view model's opened state into an OpenedStateCollector; observe suspends until that
 * flow completes.
 */
package com.jalralio.feature.live.room.stage

/**
 * 开启状态监听器
 *
 * 观察开启状态变化，更新开关按钮状态
 */
class OpenedStateObserver(
    private val fragment: LiveRoomGuestFragment
) {
    /**
     * 监听开启状态变化
     */
    suspend fun observe() {
        fragment.mViewModel.openedState().collect(OpenedStateCollector(fragment))
    }
}
