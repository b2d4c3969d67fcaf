/*
 * Draws a white ring with rounded ends that grows clockwise from the top as a ValueAnimator runs
 * from 0 to 360 degrees, and reports the time left on each frame. Callers set the duration and the
 * listener, then call start. On each frame the sweep is updated, the view is redrawn and the
 * listener gets the remaining milliseconds. When the animation ends, the view hides itself with
 * GONE.
 */
package com.jalralio.feature.live.room.input.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.max

class GiftCircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface RemainingTimeListener {
        fun onRemainingTime(remainingTime: Long)
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 2dp converted to pixels, for example 6px at density 3; onDraw insets the
        // arc by half of this width.
        strokeWidth = 2 * context.resources.displayMetrics.density
        color = ContextCompat.getColor(context, android.R.color.white)
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Starts as a full circle, so a complete ring is drawn until start is first called.
     */
    private var sweepAngle = 360f
    private val arcRect = RectF()
    private var remainingTimeListener: RemainingTimeListener? = null

    private val animator = ValueAnimator.ofFloat(0f, 360f).apply {
        addUpdateListener { animation ->
            sweepAngle = animation.animatedValue as Float
            invalidate()
            // Inside apply, duration and currentPlayTime are the animator's own values. For
            // example, 3000 ms with 1200 ms played reports 1800.
            val remainingTime = duration - currentPlayTime
            remainingTimeListener?.onRemainingTime(remainingTime)
        }

        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Sets this view's visibility, not the animator's.
                visibility = GONE
            }
        })
    }

    fun start() {
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val strokeOffset = strokePaint.strokeWidth / 2
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the view bounds instead of clipping it.
        arcRect.set(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset)
        // -90 degrees is the top of the oval, and a positive sweep draws clockwise. Passing false
        // for useCenter draws only the arc, not a filled wedge.
        canvas.drawArc(arcRect, -90f, sweepAngle, false, strokePaint)
    }

    fun setDuration(duration: Long) {
        // ValueAnimator rejects negative durations, so they are clamped to 0. A duration of 0
        // makes the ring jump straight to its end state.
        animator.duration = max(0L, duration)
    }

    fun setOnRemainingTimeListener(listener: RemainingTimeListener) {
        this.remainingTimeListener = listener
    }
}
