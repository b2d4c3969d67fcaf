/*
 * Collects the view model's video-friend-changed flow and, for each emission, starts the hide
 * animation, passing a lambda that calls playN2A with the emitted flag.
 */
package com.jalralio.feature.live.room.stage

import app.live.stage.LiveRoomStageModule

/**
 * 视频好友变化收集Flow配置逻辑
 */
class VideoFriendChangedCollection(private val fragment: LiveRoomPresenterFragment) {
    
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        fragment.mViewModel.videoFriendChangedFlow()
            .collect { showVideo ->
                LiveRoomStageModule.moduleId.d(fragment.TAG, "$fragment video friend changed")
                fragment.playAnimator2Invisible {
                    fragment.playN2A(showVideo)
                }
            }
    }
}
