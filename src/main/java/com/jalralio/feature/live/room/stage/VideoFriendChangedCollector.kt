/*
 * Collects video-friend-changed events into a VideoFriendChangedConsumer.
 */
package com.jalralio.feature.live.room.stage

class VideoFriendChangedCollector(private val fragment: LiveRoomGuestFragment) {
    suspend fun collect() {
        fragment.mViewModel.videoFriendChangedFlow().collect(VideoFriendChangedConsumer(fragment))
    }
}
