/*
 * Collects the view model's video-friend-drop flow and, for each emission, starts the hide
 * animation with no follow-up callback.
 */
package com.jalralio.feature.live.room.stage

import app.live.stage.LiveRoomStageModule

/**
 * 视频好友下麦收集Flow配置逻辑
 */
class VideoFriendDropCollection(private val fragment: LiveRoomPresenterFragment) {
    
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        fragment.mViewModel.videoFriendDropFlow()
            .collect {
                // 视频好友下麦后，播放隐藏动画
                LiveRoomStageModule.moduleId.d(fragment.TAG, "$fragment video friend drop")
                fragment.playAnimator2Invisible()
            }
    }
}
