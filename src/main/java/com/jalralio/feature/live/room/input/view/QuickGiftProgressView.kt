/*
 * Draws a ring that empties counter-clockwise from the top as a countdown runs, and reports the
 * time left to one listener. A single ValueAnimator drives sweepAngle from 360 to 0. On each frame
 * it stores the angle, invalidates so onDraw repaints the arc, and passes duration minus elapsed
 * play time to onTick, e.g. 5000 − 1200 = 3800 ms. Call setDuration before restartAnimation, which
 * resets the ring to full and starts over, cancelling any run in progress. onFinished fires only
 * when a run ends on its own.
 */
package com.jalralio.feature.live.room.input.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util2.dpToPx

class QuickGiftProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both callbacks have empty bodies, so an implementer overrides only the one it needs.
     */
    interface RemainingTimeListener {
        fun onTick(remainingMs: Long) {}
        fun onFinished() {}
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2.dpToPx().toFloat()
        color = Color.parseColor("#FFFFD400")
        strokeCap = Paint.Cap.ROUND
    }

    private var sweepAngle = 360f
    private val arcBounds = RectF()
    private var remainingTimeListener: RemainingTimeListener? = null
    /**
     * Set true only around animator.cancel(), which dispatches onAnimationEnd synchronously, so a
     * restart is not reported to the listener as a finish.
     */
    private var cancelling = false

    private val animator = ValueAnimator.ofFloat(360f, 0f).apply {
        addUpdateListener { valueAnimator ->
            sweepAngle = valueAnimator.animatedValue as Float
            invalidate()
            val remaining = duration - valueAnimator.currentPlayTime
            remainingTimeListener?.onTick(remaining)
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (!cancelling) {
                    remainingTimeListener?.onFinished()
                }
            }
        })
    }

    fun restartAnimation() {
        if (animator.isRunning) {
            cancelling = true
            animator.cancel()
        }

        sweepAngle = 360f
        invalidate()
        cancelling = false
        animator.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = strokePaint.strokeWidth / 2
        arcBounds.set(
            inset,
            inset,
            width - inset,
            height - inset
        )
        canvas.drawArc(
            arcBounds,
            -90f,
            -sweepAngle,
            false,
            strokePaint
        )
    }

    fun setDuration(durationMs: Long) {
        // ValueAnimator rejects negative durations, so a value such as -100 is stored as 0.
        animator.duration = durationMs.coerceAtLeast(0)
    }

    fun setOnRemainingTimeListener(listener: RemainingTimeListener) {
        remainingTimeListener = listener
    }
}
