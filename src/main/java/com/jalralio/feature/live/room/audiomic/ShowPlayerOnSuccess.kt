/*
 * A callback for an effect request and its result that sets the player view to VISIBLE. Its
 * behaviour matches ShowPlayerOnComplete.
 */
package com.jalralio.feature.live.room.audiomic

import android.view.View
import com.obrovan.core.effect.view.view.EffectPlayerView
import effect.BaseEffectRes
import effect.EffectRequest

class ShowPlayerOnSuccess(private val view: EffectPlayerView) :
    (EffectRequest, BaseEffectRes) -> Unit {
    override fun invoke(request: EffectRequest, result: BaseEffectRes) {
        showView(request, result)
    }

    /**
     * Both arguments are ignored, and the only effect is on visibility.
     */
    private fun showView(request: EffectRequest, result: BaseEffectRes) {
        view.visibility = View.VISIBLE
    }
}
