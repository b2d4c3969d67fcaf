/*
 * Handles a changed video friend by logging, hiding the current animation and then starting the
 * N2A animation.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair
import app.live.stage.LiveRoomStageModule

/**
 * 收到changed friend 先播放隐藏动画，结束后播放N2A动画
 */
class VideoFriendChangedConsumer(private val fragment: LiveRoomGuestFragment) : FlowCollector<FriendMicPair> {
    override suspend fun emit(value: FriendMicPair) {
        LiveRoomStageModule.moduleId.d(fragment.TAG, "$fragment video friend changed")
        // playN2A is handed over as a callback, so it runs when playAnimator2Invisible invokes it
        // rather than straight away.
        fragment.playAnimator2Invisible {
            fragment.playN2A(value)
        }
    }
}
