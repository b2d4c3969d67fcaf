/*
 * Start callback for an effect request: makes the second effect player visible, while the
 * completion and error callbacks hide it again.
 */
package com.jalralio.feature.live.room.stage

import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest

/**
 * 显示特效播放器的 Lambda 表达式（特效播放开始时）
 */
class ShowEffectPlayerLambda(
    private val fragment: LiveRoomGuestFragment
) : (EffectRequest, BaseEffectRes?) -> Unit {
    override fun invoke(request: EffectRequest, res: BaseEffectRes?) {
        fragment._binding?.effectPlayerTwo?.visibility = View.VISIBLE
    }
}
