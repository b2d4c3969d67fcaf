/*
 * Fills an effect request for a looping effect keyed by a string id, with a timestamp file name
 * and a scene key from the current live mode and presenter video widget.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState

/**
 * 命名特效配置器
 */
class NamedEffectConfigurer(private val effectId: String) {
    
    fun configure(playEffect: EffectRequest) {
        playEffect.run {
            id = effectId
            loop = true
            fileName = System.currentTimeMillis().toString()
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(),
                EffectEventScene.Widget.PRESENTER_VIDEO
            )
        }
    }
}
