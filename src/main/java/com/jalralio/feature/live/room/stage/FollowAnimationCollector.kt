/*
 * One second after each non-null follow event, plays the follow animation on the state layout if
 * the view model matches the event to this mic.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 关注动画收集器
 */
class FollowAnimationCollector(
    private val fragment: LiveRoomGuestFragment
) : FlowCollector<Pair<String, Int>?> {
    
    override suspend fun emit(value: Pair<String, Int>?) {
        handleFollowEvent(value)
    }
    
    /**
     * 处理关注事件
     * 延迟1秒后播放关注动画
     */
    private suspend fun handleFollowEvent(event: Pair<String, Int>?) {
        event ?: return
        delay(1000)
        // The match is checked after the delay, so it uses the micId at that moment.
        if (fragment.mRoomViewModel.matchesMicFollow(fragment.micId.toString(), event.first)) {
            fragment.playFollowAnimation(fragment._binding?.stateConstraintLayout)
        }
    }
}
