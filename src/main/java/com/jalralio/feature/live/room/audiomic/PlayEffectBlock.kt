/*
 * Fills an EffectRequest for the audio mic effect. It sets the id from effectId, turns on looping,
 * uses the current time as the file name, and builds the scene key from the stream's mode label
 * and the AUDIO_MIC widget.
 */
package com.jalralio.feature.live.room.audiomic

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState

class PlayEffectBlock(private val effectId: Int) : (
    EffectRequest
) -> Unit {
    override fun invoke(playEffect: EffectRequest) {
        configureEffect(playEffect)
    }

    private fun configureEffect(playEffect: EffectRequest) {
        // The id is the decimal text of effectId, so 12 becomes "12".
        playEffect.id = effectId.toString()
        playEffect.loop = true
        // The file name changes on each call, but two calls in the same millisecond get the same
        // name.
        playEffect.fileName = System.currentTimeMillis().toString()
        playEffect.scene = EffectEventScene.buildEventKey(
            LiveStreamState.modeLabel,
            EffectEventScene.Widget.AUDIO_MIC
        )
    }
}
