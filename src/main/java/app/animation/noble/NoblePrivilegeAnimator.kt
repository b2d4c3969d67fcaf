/*
 * Slides a view in horizontally, holds it for a pause, then slides it back, and shows the view
 * only while that sequence runs. slideIn builds three animators and plays them in order through an
 * AnimatorSet. The two companion helpers copy each animated Int into the view's translationX. The
 * privilege text is read from the live config once, when the animator is created, and may be null.
 */
package app.animation.noble

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.liveconfig.LiveConfigUtil

class NoblePrivilegeAnimator {
    val noblePrivilegeText = LiveConfigUtil.getLiveV3Config()?.audience_audio_noble_privilege

    companion object {
        fun createInstance() = NoblePrivilegeAnimator()


        /**
         * Any exception from the cast or from setting translationX is swallowed, so one failed
         * frame does not end the sequence.
         */
        private fun updateTranslationX(v: View, animator: ValueAnimator) {
            try {
                val x = (animator.animatedValue as Int).toFloat()
                v.translationX = x
            } catch (_: Exception) {
            }
        }

        private fun updateTranslationXReverse(v: View, animator: ValueAnimator) {
            try {
                val x = (animator.animatedValue as Int).toFloat()
                v.translationX = x
            } catch (_: Exception) {
            }
        }
    }

    fun slideIn(view: View?, anchorwidth: Int) {
        if (view == null) {
            return
        }
        // Example: anchorwidth 300 and a view 100 wide give startX 200 and startX2 300, so the
        // view moves from 200 to 300 and later back from 300 to 200; startX2 always equals
        // anchorwidth.
        val startX = anchorwidth - view.width
        val startX2 = view.width + startX
        val intList = intArrayOf(startX, startX2)
        val intListreverse = intArrayOf(startX2, startX)
        val animator = ValueAnimator.ofInt(*intList).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { animator ->
                updateTranslationX(
                    view,
                    animator as ValueAnimator
                )
            }
        }
        // This animator has no update listener and moves nothing; it only fills 2500 ms between
        // the two slides, so the whole set runs about 3.5 seconds.
        val sleep = ValueAnimator.ofInt(0, 10)
            .apply {
                duration = 2500
            }
        val animatorreverse = ValueAnimator.ofInt(*intListreverse).apply {
            interpolator = LinearInterpolator()
            duration = 500
            addUpdateListener { animator ->
                updateTranslationXReverse(
                    view,
                    animator as ValueAnimator
                )
            }
        }

        val animSet = AnimatorSet()
        animSet.playSequentially(animator, sleep, animatorreverse)
        animSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides the view once the reverse slide has finished, undoing the VISIBLE set when
                // the sequence started.
                view.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }
        })

        animSet.start()
    }
}
