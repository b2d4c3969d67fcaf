package app.liveroom.membercard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import effect.BaseEffectRes
import effect.EffectRequest
import relation.live.FollowBean

/**
 * The frame and listener helpers that LiveMemberCardViewModel's follow and card animations run.
 */
internal fun followCallback(success: () -> Unit): (FollowBean?) -> Unit = { if (it != null) success() }

/** First phase: the top view shows and the close view stops taking taps until the phase ends. */
internal fun animatorListener(topView: View?, closeView: View?) = object : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        topView?.visibility = View.VISIBLE
        closeView?.isEnabled = false
    }
}

internal suspend fun fadeOutFrame(topView: View?, topViews: List<View>) {
    topView?.animate()?.alpha(0f)?.setDuration(150L)?.start()
    topViews.forEach { it.alpha = 1f }
}

internal fun panelFrame(animator: ValueAnimator, topViews: List<View>) {
    val fraction = animator.animatedValue as Float
    topViews.forEach { it.alpha = 1f - fraction }
}

/** Second phase: the bottom views shrink to [scaleFinal], then hide and take back their size. */
internal fun panelListener(bottomViews: List<View>, bottomView: View?, scaleFinal: Float) =
    object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            bottomView?.visibility = View.GONE
            bottomViews.forEach {
                it.scaleX = 1f
                it.scaleY = 1f
            }
        }
    }

internal fun scaleFrame(animator: ValueAnimator, bottomViews: List<View>, scaleFinal: Float) {
    val scale = 1f - (1f - scaleFinal) * (animator.animatedValue as Float)
    bottomViews.forEach {
        it.scaleX = scale
        it.scaleY = scale
    }
}

/** Grows the view to [scaleFinal] and back over one run. */
internal fun bounceFrame(animator: ValueAnimator, view: View, scaleFinal: Int) {
    val fraction = animator.animatedValue as Float
    val scale = 1f + (scaleFinal - 1f) * (if (fraction < 0.5f) fraction * 2 else (1f - fraction) * 2)
    view.scaleX = scale
    view.scaleY = scale
}

internal fun playerStart(msg: String?): EffectRequest.() -> Unit = {
    id = msg
    loop = false
}

/** The close view takes taps again once the effect at [position] has played. */
internal fun playSuccess(closeView: View?, position: Int): (EffectRequest, BaseEffectRes?) -> Unit = { _, _ ->
    closeView?.isEnabled = true
}

internal fun playError(closeView: View?, position: Int): (Throwable, EffectRequest, BaseEffectRes?) -> Unit = { _, _, _ ->
    closeView?.isEnabled = true
}
