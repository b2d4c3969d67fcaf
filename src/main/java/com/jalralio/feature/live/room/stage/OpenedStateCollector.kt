/*
 * Sets the switch button from each opened-state pair; only the second value is read.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector

/**
 * 开启状态收集器
 */
class OpenedStateCollector(
    private val fragment: LiveRoomGuestFragment
) : FlowCollector<Pair<Int, Int>> {
    
    override suspend fun emit(value: Pair<Int, Int>) {
        updateOpenState(value)
    }
    
    /**
     * 更新开关按钮状态
     */
    private fun updateOpenState(value: Pair<Int, Int>) {
        // Opened only when the second value is 0: (5, 0) passes true, while (0, 1) passes false.
        fragment.mBinding.switchButton.setOpened(value.second == 0)
    }
}
