/*
 * Spins a view continuously with a linear ValueAnimator that counts from 0 to 360 and repeats
 * forever, one turn per duration. start creates the animator on first use. stop either snaps the
 * view back to 0 or keeps the current angle as an offset, so the next start resumes from there.
 * release cancels and drops the animator and lets go of the view.
 */
package app.rotate

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

internal class RotationAnimator(private var view: View?) : ValueAnimator.AnimatorUpdateListener {

    companion object {
        // 旋转一周的时长
        private const val DEFAULT_DURATION = 18 * 1000L
    }

    private var animator: ValueAnimator? = null

    private var running: Boolean = false

    // 上一次的角度
    private var startAngle: Int = 0

    // 当前的角度
    private var currentAngle: Int = 0


    /**
     * Read only when createAnimator runs, so setDuration takes effect only on an animator created
     * afterwards.
     */
    private var duration: Long = DEFAULT_DURATION

    fun createAnimator() {
        animator = ValueAnimator.ofInt(0, 360).apply {
            interpolator = LinearInterpolator()
            this.duration = this@RotationAnimator.duration
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(this@RotationAnimator)
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        animator?.also { animator ->
            animator.cancel()
            animator.removeAllUpdateListeners()
        }
        animator = null
        view = null
        running = false
    }

    /**
     * 重置角度
     */
    fun resetAngle() {
        currentAngle = 0
        startAngle = currentAngle
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    /**
     * 开始动画
     */
    fun start() {
        if (running) return
        if (animator == null) {
            createAnimator()
        }
        animator!!.start()
        running = true
    }

    /**
     * 停止动画
     * @param reset 是否重置
     */
    fun stop(reset: Boolean) {
        val animator = this.animator
        val view = this.view
        // Does nothing unless the animation was started and the view is still held.
        if (animator != null && view != null && running) {
            animator.cancel()
            // 停止时重置角度
            if (reset) {
                view.rotation = 0f
                resetAngle()
            } else {
                // Keeping the angle as the new offset makes resuming continuous: stopped at 90, a
                // restarted value of 10 gives 100. The sum can pass 360, which View.rotation
                // accepts.
                startAngle = currentAngle
                view.rotation = currentAngle.toFloat()
            }
            running = false
        }
    }

    /*------------ 属性动画监听 start -----------*/

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames that arrive after stop has cleared the flag are ignored.
        if (!running) return
        val value = animation.animatedValue as Int
        currentAngle = value + startAngle
        view?.rotation = currentAngle.toFloat()
    }
    /*------------ 属性动画监听 end -----------*/


}
