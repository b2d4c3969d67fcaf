/*
 * Fills an effect request that loops the effect with the given id, named by the current time and
 * tagged with a presenter video scene key built from the mode label.
 */
package com.jalralio.feature.live.game.ui

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import live.repo.LiveStreamState

internal class PlayVideoEffectConfigurator(private val id: String) {
    fun configure(request: EffectRequest) {
        request.apply {
            // Inside apply, a bare id would resolve to the request's own id, so the labelled this
            // is needed to read the constructor value.
            this.id = this@PlayVideoEffectConfigurator.id
            loop = true
            fileName = System.currentTimeMillis().toString()
            scene = EffectEventScene.buildEventKey(
                LiveStreamState.getModeLabel(),
                EffectEventScene.Widget.PRESENTER_VIDEO
            )
        }
    }
}
