/*
 * Completion callback for an effect request: hides the second effect player, then plays the given
 * mic audio effect, the same ending the error fallback uses.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 隐藏特效播放器并播放音频特效的 Lambda 表达式（特效完成时）
 */
class HideEffectPlayerAndPlayAudioLambda(
    private val fragment: LiveRoomGuestFragment,
    private val micEffectId: Int
) : (EffectRequest, BaseEffectRes?) -> Unit {
    override fun invoke(request: EffectRequest, res: BaseEffectRes?) {
        fragment._binding?.effectPlayerTwo?.visibility = View.INVISIBLE
        fragment.playAudioMicEffect(micEffectId)
    }
}
