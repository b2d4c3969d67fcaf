/*
 * Logs repeated video-friend events and changes nothing on screen.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair
import app.live.stage.LiveRoomStageModule

/**
 * 收到重复的 FriendMicPair 不显示任何效果
 */
class VideoFriendUnchangedConsumer(private val fragment: LiveRoomGuestFragment) : FlowCollector<FriendMicPair> {
    /**
     * The pair is not read; logging is the only effect.
     */
    override suspend fun emit(value: FriendMicPair) {
        LiveRoomStageModule.moduleId.d(fragment.TAG, "$fragment video friend not changed ,ignore")
    }
}
