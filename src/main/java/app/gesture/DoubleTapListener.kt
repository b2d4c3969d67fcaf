/*
 * Acts as a GestureDetector listener. Confirmed single taps and long presses go to a
 * DoubleTapCallback. A double tap places a 170dp SVGA effect view in container near the touch
 * point. That view removes itself when playback finishes or loading fails. onDown and the
 * double-tap hooks return true so the detector keeps getting the gesture's events.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.log2.AppLogHolder
import app.util2.dpToPx
import util.dpToPxInt
import com.obrovan.core.uikit.view.UiKitSVGAImageView
import com.opensource.svgaplayer.SVGACallback

class DoubleTapListener(
    private var view: View?,
    var container: ViewGroup?,
    private var listener: DoubleTapCallback?
) : GestureDetector.SimpleOnGestureListener() {
    private val TAG = DoubleTapListener::class.java.simpleName

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        AppLogHolder.logger.e(TAG, "onSingleTapUp: ")
        return super.onSingleTapUp(e)
    }

    /**
     * The detector calls this only after the double-tap timeout passes with no second tap, so the
     * first tap of a double tap never reaches onSingleClick.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        AppLogHolder.logger.e(TAG, "onSingleTapConfirmed: ")
        listener?.onSingleClick(e)
        return false
    }

    /**
     * The event coordinates are relative to the view that received the touch, not to container.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        AppLogHolder.logger.e(TAG,"onDoubleTap: x:$x,y:$y")

        container?.run {
            visibility = View.VISIBLE
            val params =
                ConstraintLayout.LayoutParams(dpToPx(170f), dpToPx(170f))
            // The effect is positioned by margins from the parent's top-start corner, which these
            // constraints anchor.
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            if (view != null) {
                val parentPos = IntArray(2)
                view?.getLocationOnScreen(parentPos)

                val location = IntArray(2)
                container?.getLocationOnScreen(location)

                // Maps the touch into container coordinates by adding the screen-position
                // difference between view and container, then shifts it 75dp left and 120dp up.
                // For example, at a density where 1dp is 1px, with view at screen y 200, container
                // at y 100 and a tap at (300, 50), the margins are 225 and 30.
                params.marginStart = (parentPos[0] - location[0] + x - dpToPx(75f)).toInt()
                params.topMargin = (parentPos[1] - location[1] + y - dpToPx(120f)).toInt()
            } else {
                // With no view, the touch coordinates are used as if they were already relative to
                // container.
                params.marginStart = (x - dpToPx(75f)).toInt()
                params.topMargin = (y - dpToPx(120f)).toInt()
                val location = IntArray(2)
                container?.getLocationOnScreen(location)
            }

            // This is a var so the callbacks below can drop the reference once the view is
            // removed. It stays null when container has no context.
            var svgaImage: UiKitSVGAImageView? =
                context?.let {
                    UiKitSVGAImageView(it)
                }

            // The callback hears about the double tap before the effect has loaded or played.
            listener?.onDoubleTapStart()
            svgaImage?.layoutParams = params
            svgaImage?.showEffect("moment_double_like_love.svga", object : UiKitSVGAImageView.EffectCallback {
                // The finish callback is attached only after a successful load, so the view is
                // removed once playback ends.
                override fun onLoaded(view: UiKitSVGAImageView) {
                    // 播放结束后移除动画视图
                    view.callback = object : SVGACallback {
                        override fun onFinished() {
                            container?.removeView(svgaImage)
                            svgaImage = null
                        }

                        override fun onPause() {

                        }

                        override fun onRepeat() {

                        }

                        override fun onStep(frame: Int, percentage: Double) {

                        }
                    }
                }

                // A failed load removes the view at once, so no empty effect view is left in
                // container.
                override fun onError(message: String?) {
                    container?.removeView(svgaImage)
                    svgaImage = null
                }

                override fun onPlayFinish() {
                    super.onPlayFinish()
                }
            })
            addView(svgaImage)
        }
        return true
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        AppLogHolder.logger.e(TAG,"onDoubleTapEvent: ")
        return true
    }


    /**
     * Returning true from onDown is what lets the detector go on to report taps, double taps and
     * long presses.
     */
    override fun onDown(e: MotionEvent): Boolean {
        AppLogHolder.logger.e(TAG,"onDown: ")
        return true
    }


    override fun onLongPress(e: MotionEvent) {
        AppLogHolder.logger.e(TAG,"onLongPress: ")
        listener?.onLongClick()
        super.onLongPress(e)
    }



    /**
     * onLongClick has an empty default, so implementers need to supply only the other two methods.
     */
    interface DoubleTapCallback{
        fun onDoubleTapStart()
        fun onLongClick(){}
        fun onSingleClick(e: MotionEvent)
    }


}
