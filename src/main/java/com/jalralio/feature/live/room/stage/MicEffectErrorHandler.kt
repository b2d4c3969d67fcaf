/*
 * Handles a failed video effect on the mic player: logs the error with the video effect id, hides
 * the second effect player, and falls back to the audio mic effect.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import app.live.stage.LiveRoomStageModule
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 麦位特效错误处理器
 */
class MicEffectErrorHandler(
    private val fragment: LiveRoomPresenterFragment,
    private val videoEffectId: Int,
    private val audioMicEffectId: Int
) {
    
    fun handleError(error: Throwable, effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
        // A null error message is logged as the text null.
        LiveRoomStageModule.moduleId.e(fragment.TAG, "videoEffectId = $videoEffectId ,error = ${error.message}")
        fragment._binding?.run {
            effectPlayerTwo?.visibility = View.INVISIBLE
        }
        fragment.playAudioMicEffect(audioMicEffectId)
    }
}
