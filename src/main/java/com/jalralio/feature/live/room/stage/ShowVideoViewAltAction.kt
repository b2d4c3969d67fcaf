/*
 * Has the same effect as ShowVideoViewAction: makes the third effect player visible, and does
 * nothing when the binding is null.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 显示视频视图交替动作
 */
class ShowVideoViewAltAction(private val fragment: LiveRoomPresenterFragment) {
    
    fun showView(effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
        fragment._binding?.run {
            effectPlayerThree?.visibility = View.VISIBLE
        }
    }
}
