/*
 * Collects video-friend-drop events into a VideoFriendDropConsumer.
 */
package com.jalralio.feature.live.room.stage

class VideoFriendDropCollector(private val fragment: LiveRoomGuestFragment) {
    suspend fun collect() {
        fragment.mViewModel.videoFriendDropFlow().collect(VideoFriendDropConsumer(fragment))
    }
}
