/*
 * Fills an EffectRequest for a one-shot audio-mic effect: the fixed effect id as text, no looping,
 * a current-timestamp file name, and a scene key built from the stream's mode label.
 */
package com.jalralio.feature.live.room.audiomic

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState

class AudioMicEffectConfigurer(private val effectId: Int) {
    fun configure(playEffect: EffectRequest) {
        playEffect.id = effectId.toString()
        playEffect.loop = false
        playEffect.fileName = System.currentTimeMillis().toString()
        playEffect.scene = EffectEventScene.buildEventKey(LiveStreamState.modeLabel, EffectEventScene.Widget.AUDIO_MIC)
    }
}
