/*
 * Plays slide gift effects one at a time from pendingGifts, whose head is the gift being handled.
 * enqueueEffect appends and starts applyData only when the queue was idle; applyData plays the
 * head through the effect player when the repository reports resources, and otherwise drops it,
 * starts a download and moves to the next gift. A successful play runs the enter animation, a hold
 * of displayTime and the exit animation, whose end drops the head and applies the next gift. A
 * downloaded gift re-enters through enqueueEffect, from whichever fires first of the download
 * callback and the timeout, with gift.tag guarding against a double enqueue.
 */
package com.obrovan.live_enter_room_effect.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import binding.EffectContainerBinding
import com.obrovan.live_enter_room_effect.R
import effect.BaseEffectRes
import effect.EffectRequest
import specialeffect.logger as effectLogger
import gift.res.GiftResRepository
import app.log4.LogFacade
import app.request.RequestHandler
import resource.ResourceFlag
import obviria.SlideEffectBindingFactory
import live.effect.state.SlideEffectState

class SlideEffectView constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    companion object {
        /**
         * Milliseconds after which a gift whose download has not reported back is enqueued anyway.
         */
        private const val DOWNLOAD_TIMEOUT_MS = 10000L
        private const val MAX_ACTIVE = 8
        private const val MIN_ACTIVE = 1
    }

    private val tag: String = SlideEffectView::class.java.simpleName
    private val binding: EffectContainerBinding by lazy {
        SlideEffectBindingFactory(this).invoke()
    }
    /**
     * The head is removed when its exit animation ends, when its play fails before starting, or
     * when its resources are missing.
     */
    private val pendingGifts = ArrayList<SlideEffectState>()

    private fun applyData(gift: SlideEffectState) {
        // Either hasResources on the id or hasLocalRes on the id as a string lets the gift play.
        val hasResources = GiftResRepository.hasResources(gift.request.id)
        // Either repository check lets the gift play at once. Otherwise it leaves the head, the next
        // gift plays, and it is enqueued again once its resources are downloaded.
        if (hasResources || isGiftPlayable(gift)) {
            binding.effectPlayer.execute(gift.request)
            binding.effectPlayer.setListener(object : RequestHandler.RequestListener {
                // Set per listener in onSuccess; an error after that is ignored, since the exit
                // animation will remove the gift.
                private var started = false

                override fun onSuccess(request: EffectRequest, effectRes: BaseEffectRes?) {
                    started = true
                    playEnterAnimation(gift)
                }

                // A play that fails before it starts runs no exit animation, so the gift leaves the
                // head here and the next gift plays.
                override fun onError(error: Throwable, request: EffectRequest, effectRes: BaseEffectRes?) {
                    if (started) return
                    // remove drops the first element equal to the gift; the new head, if any, is
                    // then applied.
                    pendingGifts.remove(gift)
                    if (pendingGifts.size > 0) applyData(pendingGifts[0])
                }
            })
        } else {
            // The gift leaves the queue before the download starts, so it comes back later at the
            // tail.
            pendingGifts.remove(gift)
            downloadGiftAndRetry(gift)
            // If the next gift also lacks resources it is handled the same way; each call removes
            // one gift, so this ends when a playable gift is found or the queue is empty.
            if (pendingGifts.size > 0) applyData(pendingGifts[0])
        }
    }

    private fun isGiftPlayable(gift: SlideEffectState): Boolean {
        return GiftResRepository.hasLocalRes(gift.request.id.toString())
    }

    fun release() {
        binding.effectPlayer.cancel()
        binding.effectPlayer.clearAnimation()
    }

    private fun downloadGiftAndRetry(gift: SlideEffectState) {
        LogFacade.info(tag, "downloadGiftAndRetryPlay :: ")

        // 0 marks the retry as unclaimed; the first of the callback and the timeout raises it to 1
        // and enqueues, and the other then sees 1 and does nothing. If the download completes at 4
        // s, the gift is enqueued then and the 10 s timeout skips.
        gift.tag = 0
        GiftResRepository.downloadSingleEffectRes(
            gift.request.id.toString(),
            ResourceFlag().apply {
                enabled = false
            }
        ) { success, _, errorMsg ->
            if (gift.tag == 0) {
                gift.tag++
                gift.retryCount++
                effectLogger.i(
                    tag, "downloadGiftAndRetryPlay :: download complete"
                            + " and startPlay gift, success=${success}, errorMsg=${errorMsg}, gift=${gift}"
                )
                enqueueEffect(gift)
            }
        }
        handler.postDelayed({
            if (gift.tag == 0) {
                gift.tag++
                gift.retryCount++
                effectLogger.i(
                    tag, "downloadGiftAndRetryPlay :: download overtime"
                            + " and startPlay gift, gift=${gift}"
                )
                enqueueEffect(gift)
            }
        }, DOWNLOAD_TIMEOUT_MS)
    }

    /**
     * A state with a null request is dropped. With A playing, adding B makes the size 2, so B
     * waits until A's exit animation ends.
     */
    fun enqueueEffect(state: SlideEffectState) {
        if (state.request != null) {
            effectLogger.v(
                tag, "showEffect :: state = $state, list = ${pendingGifts.joinToString()}"
            )

            pendingGifts.add(state)
            if (pendingGifts.size == 1) {
                applyData(pendingGifts.first())
            }
        }
    }

    /**
     * Called from onSuccess; shows the frame and runs effect_enter, whose end starts the hold for
     * the same gift.
     */
    fun playEnterAnimation(gift: SlideEffectState) {
        binding.frame.visibility = VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.effect_enter)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationEnd")
                scheduleEnterAnimation(gift)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        binding.frame.startAnimation(animation)
    }

    fun scheduleEnterAnimation(gift: SlideEffectState) {
        // displayTime is passed unchanged as the delay in milliseconds before the exit animation.
        binding.frame.postDelayed({
            startDelayedAnimation()
        }, gift.displayTime)
    }

    /**
     * Runs effect_exit; its end hides the frame, cancels the player and advances the queue.
     */
    private fun startDelayedAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.effect_exit)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationEnd")
                binding.frame.visibility = INVISIBLE
                binding.effectPlayer.cancel()

                // Guards keep an empty queue from throwing: remove the finished head, then apply
                // the new one if present.
                if (pendingGifts.size > 0) {
                    pendingGifts.removeAt(0)
                }
                if (pendingGifts.size > 0) {
                    applyData(pendingGifts[0])
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        binding.frame.startAnimation(animation)
    }
}
