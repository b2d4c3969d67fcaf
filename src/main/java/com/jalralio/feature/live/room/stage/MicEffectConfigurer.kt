/*
 * Fills an effect request for a one-shot mic effect: the numeric id as text, no looping, a
 * timestamp file name, and a scene key from the current live mode and presenter video widget.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState

/**
 * 麦位特效配置器
 */
class MicEffectConfigurer(private val effectId: Int) {
    
    fun configure(playEffect: EffectRequest) {
        playEffect.run {
            id = effectId.toString()
            loop = false
            fileName = System.currentTimeMillis().toString()
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.instance.modeLabel,
                EffectEventScene.Widget.PRESENTER_VIDEO
            )
        }
    }
}
