/*
 * Collects video-friend-unchanged events into a VideoFriendUnchangedConsumer.
 */
package com.jalralio.feature.live.room.stage

class VideoFriendUnchangedCollector(private val fragment: LiveRoomGuestFragment) {
    suspend fun collect() {
        fragment.mViewModel.videoFriendUnchangedFlow().collect(VideoFriendUnchangedConsumer(fragment))
    }
}
