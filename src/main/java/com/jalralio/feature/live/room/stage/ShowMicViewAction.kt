/*
 * Makes the second effect player visible and changes nothing else; does nothing when the
 * fragment's binding is null.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 显示麦位视图动作
 */
class ShowMicViewAction(private val fragment: LiveRoomPresenterFragment) {
    
    fun showView(effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
        fragment._binding?.run {
            effectPlayerTwo?.visibility = View.VISIBLE
        }
    }
}
