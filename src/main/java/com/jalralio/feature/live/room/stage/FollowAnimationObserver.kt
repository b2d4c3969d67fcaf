/*
 * Collects the view model's follow events into a FollowAnimationCollector; observe suspends until
 * that flow completes.
 */
package com.jalralio.feature.live.room.stage

/**
 * 关注动画观察者
 *
 * 监听关注事件，播放关注动画效果
 */
class FollowAnimationObserver(
    private val fragment: LiveRoomGuestFragment
) {
    /**
     * 监听关注事件并播放动画
     * 延迟1秒后播放关注动画
     */
    suspend fun observe() {
        fragment.mRoomViewModel.followEvents().collect(FollowAnimationCollector(fragment))
    }
}
