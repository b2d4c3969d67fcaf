/*
 * On an online video friend, logs and starts the N2A animation directly.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair
import app.live.stage.LiveRoomStageModule

/**
 * 收到online 播放N2A动画
 */
class VideoFriendOnlineConsumer(private val fragment: LiveRoomGuestFragment) : FlowCollector<FriendMicPair> {
    override suspend fun emit(value: FriendMicPair) {
        LiveRoomStageModule.moduleId.d(fragment.TAG, "$fragment video friend online")
        // No hide step comes first, unlike the changed-friend path.
        fragment.playN2A(value)
    }
}
