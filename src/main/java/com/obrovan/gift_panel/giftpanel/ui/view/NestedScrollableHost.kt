/*
 * Wraps one scrollable child placed inside a ViewPager2 so the child can keep gestures that run
 * along its own scroll axis. On every intercept pass it looks for the nearest ViewPager2 ancestor.
 * If the child can scroll along that pager's orientation, it uses
 * requestDisallowInterceptTouchEvent to decide whether ancestors may take the gesture. The host
 * never intercepts events itself; it always returns the FrameLayout result.
 */
package com.obrovan.gift_panel.giftpanel.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Only the first child is considered.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canScrollInDirection(orientation: Int, direction: Float): Boolean {
        // The finger delta is negated to get a scroll direction: dx = +20 (finger moving right)
        // checks canScrollHorizontally(-1).
        val sign = - direction.sign.toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2 horizontal and vertical orientation; any other value
            // throws.
            0 -> child?.canScrollHorizontally(sign) ?: false
            1 -> child?.canScrollVertically(sign) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        // Walks up through View parents until a ViewPager2 is found, or returns null when the
        // chain ends.
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        handleScrollIntercept(ev)
        return super.onInterceptTouchEvent(ev)
    }

    private fun handleScrollIntercept(ev: MotionEvent) {
        val pvp = getParentViewPager() ?: return
        val orientation = pvp.orientation
        // If the child cannot scroll either way along the pager axis, the parents are left to
        // their default behavior.
        if (!canScrollInDirection(orientation, -1f) && !canScrollInDirection(orientation, 1f)) return

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialX = ev.x
                initialY = ev.y
                // On down, ancestors are blocked so the child gets the first chance at the
                // gesture.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - initialX
                val dy = ev.y - initialY
                val isVp2Horizontal = orientation == 0
                // Movement along the pager axis is halved. For a horizontal pager with dx 40 and
                // dy 30, scaledDx is 20 and scaledDy is 30, so the gesture counts as vertical.
                val scaledDx = dx.absoluteValue * if (isVp2Horizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVp2Horizontal) 1f else .5f
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Mostly cross-axis movement is released to the parent. Along the axis, the
                    // block stays only while the child can still scroll that way, so at its edge
                    // the pager takes the swipe.
                    if (isVp2Horizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canScrollInDirection(orientation, if (isVp2Horizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }
}
