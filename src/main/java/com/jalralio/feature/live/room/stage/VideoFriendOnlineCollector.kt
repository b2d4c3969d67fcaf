/*
 * Collects video-friend-online events into a VideoFriendOnlineConsumer.
 */
package com.jalralio.feature.live.room.stage

class VideoFriendOnlineCollector(private val fragment: LiveRoomGuestFragment) {
    suspend fun collect() {
        fragment.mViewModel.videoFriendOnlineFlow().collect(VideoFriendOnlineConsumer(fragment))
    }
}
