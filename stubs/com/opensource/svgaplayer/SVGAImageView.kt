// Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer), which no registry serves here:
// an ImageView that plays an SVGADrawable. The stand-in's animations have no frames, so a started animation
// finishes on the next turn of the main loop (callback.onFinished), clearing the drawable if clearsAfterStop.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

open class SVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    var loops: Int = 0
    var clearsAfterStop: Boolean = true
    var callback: SVGACallback? = null

    var isAnimating: Boolean = false
        private set

    fun startAnimation() {
        isAnimating = true
        post {
            if (isAnimating) {
                isAnimating = false
                if (clearsAfterStop) setImageDrawable(null)
                callback?.onFinished()
            }
        }
    }

    fun stopAnimation(clear: Boolean) {
        val wasAnimating = isAnimating
        isAnimating = false
        if (clear) setImageDrawable(null)
        if (wasAnimating) callback?.onFinished()
    }

    fun stopAnimation() = stopAnimation(clearsAfterStop)

    fun pauseAnimation() {
        isAnimating = false
        callback?.onPause()
    }
}
