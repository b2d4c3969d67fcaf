/*
 * Handles a failed effect request by logging it with the video effect id, then falling back to the
 * audio effect.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import app.live.stage.LiveRoomStageModule
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 错误降级处理的 Lambda 表达式
 */
class ErrorFallbackLambda(
    private val fragment: LiveRoomGuestFragment,
    private val videoEffectId: Int,
    private val audioEffectId: Int
) : (Throwable, EffectRequest, BaseEffectRes?) -> Unit {
    override fun invoke(error: Throwable, request: EffectRequest, res: BaseEffectRes?) {
        LiveRoomStageModule.getLogger().e(fragment.TAG, "videoEffectId = $videoEffectId ,error = ${error.message}")
        // With no binding, the hide is skipped, but the audio call below still runs.
        fragment._binding?.effectPlayerTwo?.visibility = View.INVISIBLE
        fragment.playAudioMicEffect(audioEffectId)
    }
}
