/*
 * Hides the fragment's mic effect view and cancels it once an effect request completes; the
 * request and result are not read.
 */
package com.jalralio.feature.live.game.ui

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

internal class EffectCompletionHandler(private val fragment: LiveGameVideoFrameFragment) {
    fun onComplete(request: EffectRequest, res: BaseEffectRes?) {
        fragment.mBinding.micEffectView.apply {
            visibility = View.GONE
            cancel()
        }
    }
}
