/*
 * On a dropped video friend, logs and hides the animation.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair
import app.live.stage.LiveRoomStageModule

class VideoFriendDropConsumer(private val fragment: LiveRoomGuestFragment) : FlowCollector<FriendMicPair> {
    override suspend fun emit(value: FriendMicPair) {
        LiveRoomStageModule.moduleId.d(fragment.TAG, "$fragment video friend drop")
        // No callback is given, so nothing is played after the hide.
        fragment.playAnimator2Invisible()
    }
}
