/*
 * Request builder for a looping guest video effect whose id is the given index as text, tagged
 * with the guest video widget.
 */
package com.jalralio.feature.live.room.stage

import com.obrovan.core.effect.view.analysis.EffectEventScene
import effect.EffectRequest
import kotlin.jvm.internal.Lambda
import live.repo.LiveStreamState

class GuestVideoIndexEffect(private val index: Int) : Lambda<Unit>(1), Function1<EffectRequest, Unit> {
    override fun invoke(request: EffectRequest) {
        request.id=index.toString()
        request.loop = true
        // The current time in milliseconds becomes the file name, so requests built at different
        // moments get different names.
        request.fileName = System.currentTimeMillis().toString()
        request.scene = EffectEventScene.buildEventKey(
            LiveStreamState.getModeLabel(),
            EffectEventScene.Widget.GUEST_VIDEO
        )
    }
}
