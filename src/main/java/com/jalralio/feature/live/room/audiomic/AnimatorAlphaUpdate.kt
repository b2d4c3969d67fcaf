/*
 * Copies a ValueAnimator's current value onto a view's alpha, doing nothing for a null view.
 */
package com.jalralio.feature.live.room.audiomic

import android.animation.ValueAnimator
import android.view.View

/**
 * Update callback for alpha animator
 */
fun animatorAlphaUpdate(animator: ValueAnimator, view: View?) {
    val floatValue = animator.animatedValue as Float
    view?.alpha = floatValue
}
