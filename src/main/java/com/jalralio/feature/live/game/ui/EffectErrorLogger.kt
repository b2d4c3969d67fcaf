/*
 * Logs a failed effect at debug level under the fragment's TAG, joining the error message, the mic
 * effect state's effectId and the resource id and url.
 */
package com.jalralio.feature.live.game.ui

import app.ui.LOGGER
import effect.BaseEffectRes
import effect.EffectRequest
import app.live.JoinMicEffectState as MicEffectState

internal class EffectErrorLogger(
    private val fragment: LiveGameVideoFrameFragment,
    private val effect: MicEffectState
) {
    fun onError(error: Throwable, request: EffectRequest, res: BaseEffectRes?) {
        // res may be null, in which case its id and path print as null.
        LOGGER.d(
            fragment.TAG,
            "onError = " + error.message + " effectId = " + effect.effectId + " ,res = " + res?.resourceId + " ,path = " + res?.resourceUrl
        )
    }
}
