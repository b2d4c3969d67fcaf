/*
 * Request builder for a looping presenter video effect, identified by the given effect id and
 * tagged with the presenter video widget and the current mode label.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import kotlin.jvm.internal.Lambda
import live.repo.LiveStreamState

class PresenterVideoEffect(private val effectId: String) : Lambda<Unit>(1), Function1<EffectRequest, Unit> {

    override operator fun invoke(request: EffectRequest) {
        request.id = effectId
        request.loop = true
        // The file name comes from the current millisecond time, as in the guest index builder.
        request.fileName = System.currentTimeMillis().toString()
        request.scene = EffectEventScene.buildEventKey(
            LiveStreamState.instance.modeLabel,
            EffectEventScene.Widget.PRESENTER_VIDEO
        )
    }
}
