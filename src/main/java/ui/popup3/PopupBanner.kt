/*
 * Shows a single banner view on an Activity's decor view, 40dp below the top, and takes it away
 * after three seconds or on tap. All work runs through one main-thread Handler: show posts the
 * inflate-and-attach step, which starts the show animation and schedules the auto-dismiss.
 * Dismissing plays the hide animation, and its end removes the view and resets the state. The
 * fields binding, host, visible and animating describe the one banner currently attached, and
 * resetState returns them all to empty.
 */
package ui.popup3

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.image.ImageLoader
import app.util2.dpToPx
import databinding.SuperRedPacketConfigVo
import foundation.AnimRes

/**
 * 临时横幅弹窗管理器
 *
 */
class PopupBanner {
    /**
     * Bound to the main looper; clearing all its callbacks drops both a queued show step and the
     * pending auto-dismiss.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var binding: SuperRedPacketConfigVo? = null

    private var host: ViewGroup? = null
    private var visible = false
    private var animating = false          //正在播放过渡动画
    /**
     * Kept so that a tap or a manual dismiss can cancel the pending auto-dismiss before hiding.
     */
    private var dismissTask: Runnable? = null

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE
    }

    fun show(context: Context, padImg: String?) {
        // A banner still shown, animating or queued is removed at once, without its hide animation,
        // so the new one does not stack on it.
        cancelAndRemove()

        // With a non-Activity context nothing is shown, although any earlier banner has already
        // been removed.
        val activity = context as? Activity ?: return

        // The attach step runs later on the main thread; a cancelAndRemove or dismiss called
        // before it runs discards it.
        handler.post {
            try {
                binding = SuperRedPacketConfigVo.inflate(LayoutInflater.from(context))

                binding?.image?.let {
                    if (padImg?.isNotEmpty() == true)
                        ImageLoader.loadImage(it, padImg, circleCrop = true)
                }

                binding?.root?.setOnClickListener {
                    dismissWithAnimation()
                }

                // Added to the window's decor view, so the banner sits above the activity's
                // content.
                host = activity.window.decorView as ViewGroup
                val lp = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, dpToPx(40), 0, 0)
                }

                binding?.root?.let { host?.addView(it, lp) }
                visible = true
                animating = true
                startShowAnimation()
                scheduleAutoDismiss()
            } catch (e: Exception) {
                e.printStackTrace()
                // The fields are cleared so that the next show or dismiss starts from the empty
                // state.
                resetState()
            }
        }
    }

    /**
     * Starts the hide animation first, then clears every queued callback, including a show step
     * not yet run; the view is still removed by the animation listener, not by the handler.
     */
    fun dismiss() {
        dismissWithAnimation()
        handler.removeCallbacksAndMessages(null)
    }

    fun cancelAndRemove() {
        try {
            handler.removeCallbacksAndMessages(null)
            binding?.root?.clearAnimation()
            binding?.root?.let { host?.removeView(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            resetState()
        }
    }

    private fun dismissWithAnimation() {
        // Returns early when no banner is attached or the state has already been reset.
        if (!visible || binding?.root == null) return

        dismissTask?.let { handler.removeCallbacks(it) }
        dismissTask = null

        animating = true
        startHideAnimation()
    }

    /**
     * Runs when the hide animation ends; the state is reset even if removeView throws.
     */
    private fun removeBanner() {
        try {
            binding?.root?.let { host?.removeView(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            resetState()
        }
    }

    private fun resetState() {
        binding = null
        host = null
        visible = false
        animating = false
        dismissTask = null


    }

    /**
     * Fires 3000 ms after the attach step and takes the same hide path as a tap.
     */
    private fun scheduleAutoDismiss() {
        dismissTask = Runnable { dismissWithAnimation() }
        handler.postDelayed(dismissTask!!, 3000)
    }

    private fun startShowAnimation() {
        binding?.root?.let { view ->
            val showAnimation = AnimationUtils.loadAnimation(view.context, AnimRes.showAnim)
            showAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    // Only clears the flag; the banner stays attached until it is hidden.
                    animating = false
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            view.startAnimation(showAnimation)
        }
    }

    private fun startHideAnimation() {
        binding?.root?.let { view ->
            val hideAnimation = AnimationUtils.loadAnimation(view.context, AnimRes.hideAnim)
            hideAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}
                override fun onAnimationEnd(animation: Animation?) {
                    removeBanner()
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            })
            view.startAnimation(hideAnimation)
        }
    }
}
