/*
 * Scrolls the android:src drawable vertically in an endless loop. onSizeChanged scales the
 * drawable to the view width and sets up an infinite linear animator running from the scaled
 * height down to 0. Each tick stores the offset and invalidates, and onDraw paints two stacked
 * copies shifted by it. The animator starts once a height is known and stops on detach.
 */
package com.jalralio.feature.login.main.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class InfiniteScrollImageView : View {

    private var drawable: Drawable? = null
    private var scrollOffset: Int = 0
    /**
     * Stays 0 until onSizeChanged sees a positive intrinsic size, so onAttachedToWindow cannot
     * start the animator before then.
     */
    private var imageHeight: Int = 0

    private val animator: ValueAnimator

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0): super(context, set, defStyle) {

        // The range is only a placeholder until onSizeChanged sets the real values.
        animator = ValueAnimator.ofInt(0, 0)
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener(this::onScrollAnimationUpdate)

        val a = context.obtainStyledAttributes(set, intArrayOf(android.R.attr.src))
        drawable = a.getDrawable(0)
        a.recycle()
        drawable?.callback = this
    }

    private fun onScrollAnimationUpdate(it: ValueAnimator) {
        scrollOffset = it.animatedValue as Int
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (imageHeight > 0 && !animator.isRunning)
            animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        // Draw the image twice, one copy directly above the other, so the scroll loops seamlessly
        drawable?.run {
            canvas.save()
            // With imageHeight 800 and offset 300, the copies sit at -500 and 300.
            canvas.translate(0f, scrollOffset.toFloat() - imageHeight)
            draw(canvas)
            canvas.restore()
            canvas.save()
            canvas.translate(0f, scrollOffset.toFloat())
            draw(canvas)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        drawable?.apply {
            val iw = intrinsicWidth
            val ih = intrinsicHeight
            if (iw > 0 && ih > 0) {
                // A 400x600 drawable in a 1080-wide view gives 600 * 2.7 = 1620.
                imageHeight = (ih * (w / iw.toFloat())).toInt()
                setBounds(0, 0, w, imageHeight)
                animator.setIntValues(imageHeight, 0)
                // Scrolls at 100 px per second, so 1620 px takes 16200 ms.
                animator.duration = (imageHeight / 100f * 1000).toLong()
                if (!animator.isRunning)
                    animator.start()
            }
        }
    }
}
