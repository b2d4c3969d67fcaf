/*
 * Copies a running animator's current value onto the stage layout's alpha each time it is called.
 */
package com.jalralio.feature.live.room.stage

import android.animation.ValueAnimator

/**
 * 动画器Alpha更新逻辑
 */
class AnimatorAlphaUpdate(
    private val animator: ValueAnimator,
    private val fragment: LiveRoomPresenterFragment
) {
    
    fun update() {
        // The cast throws unless the animator produces Float values.
        val alpha = animator.animatedValue as Float
        fragment._binding?.constraintLayout?.alpha = alpha
    }
}
