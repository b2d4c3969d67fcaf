/*
 * Resets the stage after a hide animation: restores full alpha, removes the layout, hides and
 * cancels both effect players, then runs the callback.
 */
package com.jalralio.feature.live.room.stage

import android.view.View

/**
 * 动画结束后隐藏视图逻辑
 */
class HideAnimatorViewsCoroutine(
    private val fragment: LiveRoomPresenterFragment,
    private val onEnd: (() -> Unit)?
) {
    
    fun hide() {
        fragment._binding?.run {
            constraintLayout?.alpha = 1f
            constraintLayout?.visibility = View.GONE
            effectPlayerTwo?.visibility = View.INVISIBLE
            effectPlayerThree?.visibility = View.INVISIBLE
            effectPlayerTwo?.cancel()
            effectPlayerThree?.cancel()
        }
        // onEnd still runs when the binding is null.
        onEnd?.invoke()
    }
}
