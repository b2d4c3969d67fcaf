/*
 * Error callback for effect playback that only logs the failure; it neither retries nor changes
 * any view state.
 */
package com.jalralio.feature.live.room.stage

import app.live.JoinMicEffectState
import effect.BaseEffectRes
import effect.EffectRequest
import guest.HState

class EffectErrorHandler(
    private val fragment: LiveRoomGuestFragment,
    private val effect: JoinMicEffectState
) : (Throwable, EffectRequest, BaseEffectRes?) -> Unit {

    override fun invoke(error: Throwable, request: EffectRequest, res: BaseEffectRes?) {
        // The resource id and url are read with safe calls, so a null res is logged as null
        // instead of throwing.
        HState.logger().d(fragment.TAG, "onError = ${error.message}" +
                " effectId = ${effect.effectId}" +
                " ,res = ${res?.resourceId}" +
                " ,path = ${res?.resourceUrl}")
    }
}
