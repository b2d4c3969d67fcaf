/*
 * Completion callback for effect playback that hides the fragment's effect view and stops its
 * effect, ignoring the request and resource arguments.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

class HideLoadingAction(private val fragment: LiveRoomGuestFragment) : (EffectRequest, BaseEffectRes?) -> Unit {

    override fun invoke(request: EffectRequest, res: BaseEffectRes?) {
        fragment.mBinding.effectPlayView.visibility = View.GONE
        fragment.mBinding.effectPlayView.stopEffect()
    }
}
