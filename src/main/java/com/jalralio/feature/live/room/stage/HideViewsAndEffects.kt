/*
 * Tears down the stage overlay: resets and hides the layout, hides and cancels both effect
 * players, then runs the optional onFinished callback.
 */
package com.jalralio.feature.live.room.stage

import android.view.View

/**
 * 隐藏视图和特效
 */
class HideViewsAndEffects(
    private val fragment: LiveRoomGuestFragment,
    private val onFinished: (() -> Unit)?
) {
    /**
     * 隐藏视图和特效
     */
    fun hide() {
        // 1. 恢复透明度并隐藏布局
        fragment._binding?.constraintLayout?.alpha = 1.0f
        fragment._binding?.constraintLayout?.visibility = View.GONE

        // 2. 隐藏特效播放器并取消特效
        fragment._binding?.effectPlayerTwo?.visibility = View.INVISIBLE
        fragment._binding?.effectPlayerThree?.visibility = View.INVISIBLE
        // Cancelling follows hiding; onFinished still runs when the binding is null, since only
        // the view calls are skipped.
        fragment._binding?.effectPlayerTwo?.cancel()
        fragment._binding?.effectPlayerThree?.cancel()

        // 3. 执行完成回调
        onFinished?.invoke()
    }
}
