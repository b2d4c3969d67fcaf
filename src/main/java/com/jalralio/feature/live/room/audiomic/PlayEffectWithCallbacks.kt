/*
 * Sets the start, success and error callbacks on a RequestHandler.ListenerConfig for one effect
 * view. Each of the three callbacks makes the view VISIBLE, and the error callback also logs
 * effectId under the fragment's TAG.
 */
package com.jalralio.feature.live.room.audiomic

import com.obrovan.core.effect.view.view.EffectPlayerView
import app.request.RequestHandler

class PlayEffectWithCallbacks(
    private val view: EffectPlayerView,
    private val fragment: AudioMicFragment,
    private val effectId: Int
) : (
    RequestHandler.ListenerConfig
) -> Unit {
    override fun invoke(playEffect: RequestHandler.ListenerConfig) {
        configureCallbacks(playEffect)
    }

    private fun configureCallbacks(playEffect: RequestHandler.ListenerConfig) {
        // The start and success slots hold classes whose names are crossed. Both only set the view
        // VISIBLE, so the view appears at whichever of them runs first.
        playEffect.startCallback = ShowPlayerOnSuccess(view)
        playEffect.successCallback = ShowPlayerOnComplete(view)
        playEffect.errorCallback = ShowPlayerOnError(fragment, effectId, view)
    }
}
