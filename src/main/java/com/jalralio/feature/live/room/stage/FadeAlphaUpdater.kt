/*
 * Each call copies the animator's current value onto the constraint layout's alpha, and does
 * nothing if the binding is gone.
 */
package com.jalralio.feature.live.room.stage

import android.animation.ValueAnimator

/**
 * 透明度更新器
 */
class FadeAlphaUpdater(
    private val animator: ValueAnimator,
    private val fragment: LiveRoomGuestFragment
) {
    /**
     * 更新透明度
     */
    fun updateAlpha() {
        // The cast needs the animator to produce Float values; an Int animator would throw a
        // ClassCastException here.
        val alpha = animator.animatedValue as Float
        fragment._binding?.constraintLayout?.alpha = alpha
    }
}
