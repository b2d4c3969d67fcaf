/*
 * Logs one debug line through the stage module's logger, tagged with the fragment's TAG, for each
 * video-friend value it receives; the value itself, null or not, is not read.
 */
package com.jalralio.feature.live.room.stage

import live.FriendMicPair
import kotlinx.coroutines.flow.FlowCollector
import app.live.stage.LiveRoomStageModule

class VideoFriendCollector(
    private val fragment: LiveRoomPresenterFragment,
) : FlowCollector<FriendMicPair?> {
    private suspend fun logVideoFriendUnchanged(value: FriendMicPair?) {
        LiveRoomStageModule.getLogger().d(fragment.TAG, "$fragment video friend not changed ,ignore")
    }

    override suspend fun emit(value: FriendMicPair?) {
        logVideoFriendUnchanged(value)
    }
}
