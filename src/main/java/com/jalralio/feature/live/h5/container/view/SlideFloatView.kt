/*
 * Lets a RelativeLayout container be dragged by the finger while its children still get taps.
 * dispatchTouchEvent asks the parent not to intercept on down and up, and onInterceptTouchEvent
 * passes each event to handleTouchEvent. On down it records the grab offset. On each move it
 * repositions the view instantly and marks the gesture a drag once the finger travels over 10
 * pixels. On up, a drag is intercepted so children do not treat it as a tap.
 */
package com.jalralio.feature.live.h5.container.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import kotlin.math.abs
import app.util2.DisplayUtils

class SlideFloatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f

    private var dragOffsetX = 0f
    private var dragOffsetY = 0f

    /**
     * 0 while idle, 2 once the current gesture has passed the move threshold; reset on every down.
     */
    private var dragState = 0

    private var screenWidth = 480
    private var screenHeight = 800

    private var statusBarHeight = 0

    init {
        val dm = resources.displayMetrics
        screenHeight = dm.heightPixels
        screenWidth = dm.widthPixels
        statusBarHeight = DisplayUtils.getStatusBarHeight()
    }

    private fun handleTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                // Offset from the raw finger point to the view's position, so the view keeps the
                // same spot under the finger instead of snapping its corner to it.
                dragOffsetX = x - downX
                dragOffsetY = y - downY
                dragState = DRAG_STATE_IDLE
            }

            MotionEvent.ACTION_MOVE -> {
                val mx = ev.rawX
                val my = ev.rawY

                val nx = mx + dragOffsetX
                var ny = my + dragOffsetY

                var tx = nx
                val ty: Float

                // Keep the view on screen, letting at most half of it go past an edge
                if (nx < -width / 2) {
                    // Example: a view 200 wide on a 1080 px screen has x clamped to the range
                    // -100..980.
                    tx = -(width / 2).toFloat()
                } else if (nx > screenWidth - width / 2) {
                    tx = (screenWidth - width / 2).toFloat()
                }

                ny = if (ny <= -height / 2) {
                    -(height / 2).toFloat()
                } else if (ny > screenHeight - height / 2) {
                    (screenHeight - height / 2).toFloat()
                } else {
                    ny
                }

                ty = ny

                // Zero duration applies the clamped position at once on every move event.
                animate().x(tx).y(ty).setDuration(0).start()

                if (abs(downX - mx) > 10 || abs(downY - my) > 10) {
                    dragState = DRAG_STATE_MOVE
                }
            }

            MotionEvent.ACTION_UP -> {
                // A finished drag consumes the up event so children get no click
                if (dragState == DRAG_STATE_MOVE) {
                    return true
                }
            }

            else -> {
                // The action is compared unmasked, so cancel and extra-finger events land here and
                // are never intercepted.
                return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearAnimation()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return handleTouchEvent(ev)
    }

    companion object {
        private const val DRAG_STATE_IDLE = 0
        private const val DRAG_STATE_MOVE = 2
    }
}
