/*
 * Classifies one touch gesture as a tap or a swipe and hands the result to overridable hooks. DOWN
 * resets the totals, MOVE accumulates motion and UP classifies the gesture. Returning true for the
 * other actions keeps the gesture's later events coming.
 */
package live.widget

import android.view.MotionEvent
import android.view.View
import app.res.LiveApiLogs
import kotlin.math.abs

open class SwipeTouchListener : View.OnTouchListener {
    private val TAG = SwipeTouchListener::class.java.simpleName
    var downX = 0f
    var downY = 0f
    var moveX = 0f
    var moveY = 0f

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                moveX = 0f
                moveY = 0f
            }

            MotionEvent.ACTION_MOVE -> {
                // Adds only the delta since the previous event, so the total is the net
                // displacement from DOWN.
                moveX += (event.x - downX)
                moveY += (event.y - downY)
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_UP -> {
                LiveApiLogs.logger.i(TAG, "onTouch :::: ACTION_UP :: moveX = $moveX, moveY = $moveY")
                val mx = abs(moveX)
                val my = abs(moveY)
                if (mx < 20 && my < 20) {
                    onTap()
                    return false
                }
                // The larger axis wins: moveX = -50 and moveY = 30 give a horizontal swipe with
                // value -50, and ties count as horizontal.
                val orientationVertical = my > mx
                val moveValue = if (orientationVertical) moveY else moveX
                LiveApiLogs.logger.i(TAG, "onTouch :::: ACTION_UP :: vertical = $orientationVertical, moveValue = $moveValue")
                onSwipe(orientationVertical, moveValue)
                return false
            }
        }
        return true
    }

    open fun onSwipe(orientationVertical: Boolean, value: Float) {

    }

    open fun onTap() {
    }
}
