/*
 * Logs each arrival under the fragment's TAG, then hands the pair to playN2A.
 */
package com.jalralio.feature.live.room.stage

import kotlinx.coroutines.flow.FlowCollector
import live.FriendMicPair
import app.live.stage.LiveRoomStageModule

class OnlineFriendCollector(private val fragment: LiveRoomPresenterFragment) :
    FlowCollector<FriendMicPair?> {

    override suspend fun emit(value: FriendMicPair?) {
        LiveRoomStageModule.moduleId.d(
            fragment.TAG,
            "${fragment} video friend online"
        )

        // Runs after the log line; a null pair is forwarded as is.
        fragment.playN2A(value)
    }
}
