/*
 * A ConstraintLayout that the user can drag inside its parent. While it moves it is kept within
 * the parent's bounds, and on release it snaps to a side chosen by the releaseState attribute.
 * onTouchEvent moves the view by the finger's offset from the down point, and a touch that never
 * passes the drag threshold becomes performClick. expand and fold animate layoutParams.width
 * between the first measured width and the view's height, and fold waits two seconds on a
 * main-looper handler before it runs. Detaching cancels the animators and any pending callback,
 * and drops the two width animators so they are rebuilt later.
 */
package com.obrovan.core.uikit.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import uikit.Styleable
import uikit.getLogger
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class UiKitFloatConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        val TAG: String = UiKitFloatConstraintLayout::class.java.simpleName
    }

    /**
     * Length in ms of the expand and fold width animations; the snap animation uses its own 100
     * ms.
     */
    private val animDuration = 250L

    private var expandAnimator: ValueAnimator? = null
    private var foldAnimator: ValueAnimator? = null

    private var isClick = false
    private var expanded = false

    var onExpand: (() -> Unit)? = null
    var onFold: (() -> Unit)? = null

    private var downX = 0f
    private var downY = 0f

    /**
     * 0 snaps to the stickSide edge on release, 2 snaps to whichever side has more free space, and
     * any other value leaves the view where it was dropped; the value is read from XML in init.
     */
    private var releaseState = 0
    /**
     * 1 makes releaseToEnd snap to the right edge of the parent; any other value snaps to x equal
     * to dragMarginEnd.
     */
    private var stickSide = 1

    /**
     * 初始宽度
     */
    private var fullWidth = -1
    /**
     * Never reassigned, so the drag margins below always come from the view's MarginLayoutParams,
     * or are 0 when the params are of another type.
     */
    private var dragMarginEnabled = true

    private val dragMarginEnd get() = if (dragMarginEnabled) (layoutParams as? MarginLayoutParams)?.marginEnd ?: 0 else 0
    private val dragMarginStart get() = if (dragMarginEnabled) (layoutParams as? MarginLayoutParams)?.marginStart ?: 0 else 0

    /**
     * 0 when there is no ViewGroup parent.
     */
    private val parentWidth get() = (parent as? ViewGroup)?.width ?: 0

    /**
     * Reads the release behaviour and snap side from XML; the defaults are releaseState 0 and
     * stickSide 1.
     */
    init {
        val ta = context.obtainStyledAttributes(attrs, Styleable.UiKitFloatConstraintLayout)
        releaseState = ta.getInt(Styleable.UiKitFloatConstraintLayout_releaseState, releaseState)
        stickSide = ta.getInt(Styleable.UiKitFloatConstraintLayout_stickSide, stickSide)
        getLogger().d("UiKitFloat", "releaseState = $releaseState")
        ta.recycle()
    }

    /**
     * 自动贴边时的动画
     */
    private val releaseAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        // Shared by both release paths; each release swaps in its own update listener, so only the
        // latest drop target is animated.
        duration = 100L
        interpolator = AccelerateInterpolator()
    }

    /**
     * Shrinks the width from its current value down to the view's height (for example, width 300
     * and height 80 end at 80), then calls onExpand. The animator is built only once per attach,
     * so diffWidth and originWidth are the sizes seen at the first expand. Setting expanded and
     * clearing the handler also drops any auto fold still pending.
     */
    fun expand() {
        if (!expanded && expandAnimator?.isRunning != true) {
            if (expandAnimator == null) {
                expandAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = animDuration
                    interpolator = DecelerateInterpolator()

                    val diffWidth = width - height
                    val originWidth = width
                    addUpdateListener {
                        val lp = layoutParams
                        lp.width = originWidth - (diffWidth * it.animatedFraction).toInt()
                        // Resets any translationX offset on each frame while the width changes.
                        translationX = 0f
                        layoutParams = lp
                    }

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            onExpand?.invoke()
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }
            }
            expanded = true
            expandAnimator?.start()
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Does not animate right away: while expanded, it schedules autoFoldRunnable two seconds
     * later, and removing callbacks first keeps only one fold pending. The animator it builds
     * grows the width by fullWidth minus the width at build time, which brings back the first
     * measured width.
     */
    fun fold() {
        if (expanded && foldAnimator?.isRunning != true) {
            if (foldAnimator == null) {
                foldAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                    duration = animDuration
                    interpolator = DecelerateInterpolator()

                    val diffWidth = fullWidth - width
                    val originWidth = width
                    addUpdateListener {
                        val lp = layoutParams
                        lp.width = originWidth + (diffWidth * it.animatedFraction).toInt()
                        translationX = 0f
                        layoutParams = lp
                    }

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            onFold?.invoke()
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }
            }
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(autoFoldRunnable, 2000L)
        }
    }

    /**
     * Clamps x between the start margin and parentWidth minus the end margin minus width, with the
     * margins swapped in RTL, and clamps y between 0 and parent.height minus height. For example,
     * with a parent 1080 wide, width 200 and margins of 16, x stays within 16 to 864.
     */
    private fun adjustBounds(parent: ViewGroup) {
        if (isLayoutLtr) {
            if (x < dragMarginStart) x = dragMarginStart.toFloat()
            if (x + width + dragMarginEnd > parentWidth) {
                x = (parentWidth - dragMarginEnd - width).toFloat()
            }
        } else {
            if (x < dragMarginEnd) x = dragMarginEnd.toFloat()
            if (x + width + dragMarginStart > parentWidth) {
                x = (parentWidth - width - dragMarginStart).toFloat()
            }
        }

        if (y < 0) y = 0f
        if (y + height > parent.height) {
            y = (parent.height - height).toFloat()
        }
    }

    /**
     * Runs on the main looper; it starts the grow animation and clears expanded, so expand can run
     * again.
     */
    private val autoFoldRunnable = Runnable {
        if (expanded) {
            foldAnimator?.start()
            expanded = false
        }
    }

    private val isLayoutLtr get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR

    /**
     * Straight-line distance in pixels from the down point; more than 20 counts as a drag, which
     * also cancels the click.
     */
    private fun isDragging(x: Float, y: Float) =
        sqrt((abs(x - downX).toDouble().pow(2.0) + abs(y - downY).toDouble().pow(2.0))) > 20

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Animates x to the stickSide edge. With stickSide 1, parentWidth 1080, width 200, x 500 and
     * dragMarginEnd 16, translateX is 1080 - 716 = 364, so x ends at 864.
     */
    private fun releaseToEnd() {
        val translateX = if (stickSide == 1) parentWidth - (x + width + dragMarginEnd) else dragMarginEnd - x
        getLogger().v(
            TAG,
            "release2End :: stickSide = $stickSide, x = $x, translateX = $translateX, dragMarginEnd = $dragMarginEnd"
        )
        val originX = x
        releaseAnimator.apply {
            removeAllUpdateListeners()
            addUpdateListener {
                x = originX + translateX * (it.animatedValue as Float)
            }
            start()
        }
    }

    private fun releaseToSlide() {
        getLogger().v(
            TAG,
            "release2Slide ::"
        )
        // Compares the free space on the left (x) with the space on the right; if the left is
        // larger or equal it snaps right, otherwise it moves to x = dragMarginEnd.
        val translateX = if (x >= (parentWidth - (x + width))) {
            parentWidth - (x + width + dragMarginEnd)
        } else {
            dragMarginEnd - x
        }
        val originX = x
        releaseAnimator.apply {
            removeAllUpdateListeners()
            addUpdateListener {
                x = originX + translateX * (it.animatedValue as Float)
            }
            start()
        }
    }

    /**
     * Removes pending auto folds and cancels every animator; setting expandAnimator and
     * foldAnimator to null makes them be rebuilt from the current sizes on next use.
     */
    override fun onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null)
        // running anim
        releaseAnimator.apply {
            removeAllUpdateListeners()
            if (isRunning) {
                pause()
                cancel()
            }
        }
        expandAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            pause()
            cancel()
        }
        expandAnimator = null
        foldAnimator?.apply {
            removeAllUpdateListeners()
            removeAllListeners()
            pause()
            cancel()
        }
        foldAnimator = null
        clearAnimation()
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps only the first measured width, which is the size that fold restores.
        if (fullWidth < 0) {
            fullWidth = width
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true claims the gesture so that MOVE and UP arrive here; event.x and
            // event.y are relative to this view.
            MotionEvent.ACTION_DOWN -> {
                isClick = true
                downX = event.x
                downY = event.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                // Snaps first, then reports a click only if the finger never passed the drag
                // threshold.
                when (releaseState) {
                    0 -> releaseToEnd()
                    2 -> releaseToSlide()
                }
                if (isClick) {
                    performClick()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = event.x
                val moveY = event.y
                val dragging = isDragging(moveX, moveY)
                if (dragging) {
                    isClick = false
                    (parent as ViewGroup?)?.let { viewGroup ->
                        x += (moveX - downX)
                        y += (moveY - downY)
                        adjustBounds(viewGroup)
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
