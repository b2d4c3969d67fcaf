/*
 * Makes the third effect player visible and changes nothing else; does nothing when the fragment's
 * binding is null.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 显示视频视图动作
 */
class ShowVideoViewAction(private val fragment: LiveRoomPresenterFragment) {
    
    fun showView(effectRequest: EffectRequest, baseEffectRes: BaseEffectRes?) {
        fragment._binding?.run {
            effectPlayerThree?.visibility = View.VISIBLE
        }
    }
}
