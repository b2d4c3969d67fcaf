/*
 * Request builder that fills an effect request from the join-mic effect state as a one-shot guest
 * video effect, tagged with the current mode label.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import kotlin.jvm.internal.Lambda
import app.live.JoinMicEffectState
import live.repo.LiveStreamState

class GuestBeanVideoEffect(private val joinMicEffectState: JoinMicEffectState) : Lambda<Unit>(1), Function1<EffectRequest, Unit> {

    override operator fun invoke(request: EffectRequest) {
        request.id = joinMicEffectState.effectId
        // This effect plays once, unlike the looping index and presenter builders.
        request.loop = false
        request.scene = EffectEventScene.buildEventKey(
            LiveStreamState.getModeLabel(),
            EffectEventScene.Widget.GUEST_VIDEO
        )
    }


}
