/*
 * An error callback for effect playback. It logs effectId and the throwable's message under the
 * fragment's TAG through LiveAudioMicFeature.audioMicFlag.error, then shows the player view.
 */
package com.jalralio.feature.live.room.audiomic

import android.view.View
import com.obrovan.core.effect.view.view.EffectPlayerView
import effect.BaseEffectRes
import effect.EffectRequest
import feature.live.audiomic.LiveAudioMicFeature

class ShowPlayerOnError(
    private val fragment: AudioMicFragment,
    private val effectId: Int,
    private val view: EffectPlayerView
) : (
    Throwable,
    EffectRequest,
    BaseEffectRes
) -> Unit {
    override fun invoke(error: Throwable, request: EffectRequest, result: BaseEffectRes) {
        logPlayError(error, request, result)
    }

    private fun logPlayError(error: Throwable, request: EffectRequest, result: BaseEffectRes) {
        // When error.message is null, the logged text reads "error = null".
        LiveAudioMicFeature.audioMicFlag.error(
            fragment.TAG,
            "videoMicEffectId = $effectId ,error = ${error.message}"
        )
        // The view is made visible even on failure, just as the start and success callbacks do.
        // The request and result are not used.
        view.visibility = View.VISIBLE
    }
}
