// Stand-in for the SVGA player library (com.opensource.svgaplayer), which no registry serves.
// The view shows its drawable as an ImageView does; an animation of a given number of loops
// finishes at once (posted), one with loops 0 runs until stopped.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    var callback: SVGACallback? = null
    var loops: Int = 0
    var clearsAfterStop: Boolean = true
    var clearsAfterDetached: Boolean = true
    var isAnimating: Boolean = false
        private set

    fun startAnimation() {
        isAnimating = true
        if (loops > 0) {
            post {
                if (isAnimating) {
                    isAnimating = false
                    callback?.onFinished()
                }
            }
        }
    }

    fun pauseAnimation() {
        isAnimating = false
        callback?.onPause()
    }

    @JvmOverloads
    fun stopAnimation(clear: Boolean = clearsAfterStop) {
        isAnimating = false
        if (clear) setImageDrawable(null)
    }
}
