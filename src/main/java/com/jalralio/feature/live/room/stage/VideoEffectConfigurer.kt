/*
 * Fills an effect request for a looping video effect: the numeric id as text, a timestamp file
 * name, and a scene key from the current live mode and presenter video widget.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState

/**
 * 视频特效配置器
 */
class VideoEffectConfigurer(private val effectId: Int) {
    
    fun configure(playEffect: EffectRequest) {
        playEffect.run {
            id = effectId.toString()
            loop = true
            fileName = System.currentTimeMillis().toString()
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.instance.modeLabel,
                EffectEventScene.Widget.PRESENTER_VIDEO
            )
        }
    }
}
