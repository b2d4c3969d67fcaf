/*
 * Feeds mViewModel's video-friend flow into a VideoFriendCollector, so each emission produces one
 * log line.
 */
package com.jalralio.feature.live.room.stage

class VideoFriendCoroutine(
    private val fragment: LiveRoomPresenterFragment,
) {
    suspend fun run() {
        fragment.mViewModel.videoFriendFlow().collect(VideoFriendCollector(fragment))
    }
}
