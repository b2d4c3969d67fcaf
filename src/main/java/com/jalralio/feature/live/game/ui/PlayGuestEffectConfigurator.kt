/*
 * Fills an effect request for a guest video effect: the id comes from the mic effect state's
 * effectId, and playback runs once without looping. The scene key combines the current mode label
 * with the guest video widget.
 */
package com.jalralio.feature.live.game.ui

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import app.live.JoinMicEffectState as MicEffectState
import live.repo.LiveStreamState

internal class PlayGuestEffectConfigurator(private val micEffect: MicEffectState) {
    fun configure(request: EffectRequest) {
        request.apply {
            this.id = micEffect.effectId
            loop = false
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(),
                EffectEventScene.Widget.GUEST_VIDEO
            )
        }
    }
}
