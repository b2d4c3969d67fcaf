package com.jalralio.feature.live.room.audiomic

import android.view.View
import com.obrovan.core.effect.view.view.EffectPlayerView

/**
 * Resets the views once the invisible animation has finished
 * @param view the view faded out by the animation
 * @param effect3lottieView the effect player view to hide
 * @param girlLottiePlayerView the effect player view to cancel
 * @param callback invoked at the end, if given
 */
fun invisibleFinishedAction(
    view: View?,
    effect3lottieView: EffectPlayerView?,
    girlLottiePlayerView: EffectPlayerView?,
    callback: (() -> Unit)?
) {
    // Alpha goes back to 1 so the view is fully opaque the next time it is shown. The callback
    // runs only after every view is reset.
    view?.alpha = 1f
    view?.visibility = View.GONE
    effect3lottieView?.visibility = View.INVISIBLE
    effect3lottieView?.visibility = View.INVISIBLE
    girlLottiePlayerView?.cancel()
    girlLottiePlayerView?.cancel()
    callback?.invoke()
}
