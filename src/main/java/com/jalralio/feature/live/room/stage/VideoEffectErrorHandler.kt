/*
 * Handles a failed effect by logging the error with the video mic effect id, then making the third
 * effect player visible; unlike the mic handler, no audio fallback plays.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import app.live.stage.LiveRoomStageModule
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 视频特效错误处理器
 */
class VideoEffectErrorHandler(
    private val fragment: LiveRoomPresenterFragment,
    private val videoMicEffectId: Int
) {
    
    fun handleError(error: Throwable, effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
        LiveRoomStageModule.moduleId.e(fragment.TAG, "videoMicEffectId = $videoMicEffectId ,error = ${error.message}")
        fragment._binding?.run {
            effectPlayerThree?.visibility = View.VISIBLE
        }
    }
}
