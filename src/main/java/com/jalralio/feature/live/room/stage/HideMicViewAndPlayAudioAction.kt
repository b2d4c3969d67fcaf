/*
 * Hides the second effect player, then asks the fragment to play the audio mic effect with the id
 * this action was built with.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 隐藏麦位视图并播放音频动作
 */
class HideMicViewAndPlayAudioAction(
    private val fragment: LiveRoomPresenterFragment,
    private val micEffectId: Int
) {
    
    fun hideViewAndPlayAudio(effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
        fragment._binding?.run {
            effectPlayerTwo?.visibility = View.INVISIBLE
        }
        // Runs even when the binding is already gone.
        fragment.playAudioMicEffect(micEffectId)
    }
}
