/*
 * Plays a one-second animation that moves a target view from the centre of a sender view to the
 * centre of a receiver view while scaling it, one request at a time. enqueue starts a request
 * right away when nothing is running and the queue is empty; otherwise it adds the request to the
 * queue. When an animation ends, the target is hidden, running is cleared and the queue is drained
 * until one request actually starts. running and the queue are shared by enqueue, startTransition
 * and the end listener.
 */
package transition

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import java.util.concurrent.LinkedBlockingQueue

object TransitionQueue {
    private val queue = LinkedBlockingQueue<AnimationData>()

    /**
     * Set true only after all three views pass the null checks, and reset in onAnimationEnd.
     */
    private var running = false

    fun enqueue(data: AnimationData) {
        if (!running && queue.isEmpty()) {
            startTransition(data.sendGift, data.receiveGift, data.targetView)
        } else {
            queue.add(data)
        }
    }

    /**
     * Drops only the pending requests; an animation already running finishes normally.
     */
    fun clear() {
        queue.clear()
    }

    fun startTransition(sendGift: Pair<String, View?>?, receiveGift: Pair<String, View?>?, targetView: View?) {
        // If any view is missing, the method returns before setting running, so the request is
        // dropped and nothing plays.
        val sendItem = sendGift?.second ?: return
        val receiveItem = receiveGift?.second ?: return
        val targetItem = targetView ?: return
        running = true
        val sendLocation = IntArray(2)
        sendItem.getLocationOnScreen(sendLocation)
        val receiveLocation = IntArray(2)
        receiveItem.getLocationOnScreen(receiveLocation)
        val sendX = sendLocation[0]
        val sendY = sendLocation[1]
        val endX = receiveLocation[0]
        val endY = receiveLocation[1]
        targetItem.visibility = View.VISIBLE
        // Centres the target on the sender; for example, a sender 100 wide and a target 40 wide
        // give an offset of 30.
        val firstTransitionOffsetX = (sendItem.width - targetItem.width) / 2
        val firstTransitionOffsetY = (sendItem.height - targetItem.height) / 2
        val secondTransitionOffsetX = (receiveItem.width - targetItem.width) / 2
        val secondTransitionOffsetY = (receiveItem.height - targetItem.height) / 2
        val startX = sendX + firstTransitionOffsetX
        val startY = sendY + firstTransitionOffsetY
        val endAbsoluteX = endX + secondTransitionOffsetX
        val endAbsoluteY = endY + secondTransitionOffsetY
        // The three values are the start, peak and end scales; for video to audio the view grows
        // to 1.5 and then ends at half size.
        val scales = if (sendGift.first == "video" && receiveGift.first == "audio") {
            floatArrayOf(1f, 1.5f, 0.5f)
        } else if (sendGift.first == "audio" && receiveGift.first == "video") {
            floatArrayOf(1f, 4f, 2f)
        } else {
            floatArrayOf(1f, 2f, 1f)
        }
        val scaleAnimationY = ObjectAnimator.ofFloat(targetItem, "scaleY", *scales)
        val scaleAnimationX = ObjectAnimator.ofFloat(targetItem, "scaleX", *scales)
        val translationX = ObjectAnimator.ofFloat(targetItem, "translationX", startX.toFloat(), endAbsoluteX.toFloat())
        val translationY = ObjectAnimator.ofFloat(targetItem, "translationY", startY.toFloat(), endAbsoluteY.toFloat())
        val animatorSet = AnimatorSet()
        val duration = 1000L
        animatorSet.duration = duration
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.playTogether(translationX, translationY, scaleAnimationX, scaleAnimationY)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                targetItem.visibility = View.INVISIBLE
                running = false
                // Listeners are removed first, so cancelling the finished set cannot run this
                // callback again.
                animatorSet.removeAllListeners()
                animatorSet.cancel()
                // The loop continues past requests whose views are null, because those return
                // without setting running, and it stops once one request starts.
                while (!running && queue.isNotEmpty()) {
                    val animationData = queue.poll()
                    if (animationData != null) {
                        startTransition(animationData.sendGift, animationData.receiveGift, animationData.targetView)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }
}
