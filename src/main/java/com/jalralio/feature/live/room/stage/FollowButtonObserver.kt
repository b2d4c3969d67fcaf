/*
 * Feeds the follow button state into a FollowButtonCollector; observe returns only when that flow
 * completes.
 */
package com.jalralio.feature.live.room.stage

/**
 * 关注按钮监听器
 *
 * 观察关注按钮状态变化，控制按钮显示/隐藏
 */
class FollowButtonObserver(
    private val fragment: LiveRoomGuestFragment
) {
    /**
     * 监听关注按钮状态
     */
    suspend fun observe() {
        fragment.mViewModel.followButtonState().collect(FollowButtonCollector(fragment))
    }
}
