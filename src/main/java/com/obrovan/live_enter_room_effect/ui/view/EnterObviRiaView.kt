/*
 * Shows enter-room banners one state at a time from pendingStates, whose head is the state on
 * screen. applyData fills the avatar, medal row and text, then starts the enter animation when a
 * dynamic effect starts or fails, 100 ms after a static image is set, or at once when neither URL
 * is given. The enter animation's end starts a hold of displayTime, then the exit animation. The
 * exit animation's end hides the layout, cancels the player, drops the head and applies the next
 * state, so the queue moves on only there.
 */
package com.obrovan.live_enter_room_effect.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import binding.LiveEffectBinding
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.live_enter_room_effect.R
import specialeffect.logger as effectLogger
import app.core2.HtmlUtils
import app.image.ImageLoader
import live.repo.LiveStreamState
import obviria.EnterRoomEffectBindingFactory
import live.effect.state.EnterRoomEffectState
import text.isNullOrEmpty
import app.util2.dpToPx

/**
 * 进房特效
 */
class EnterObviRiaView constructor(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val tag: String = EnterObviRiaView::class.java.simpleName
    /**
     * Built by the factory on first access; every method reaches the child views through it.
     */
    private val binding: LiveEffectBinding by lazy {
        EnterRoomEffectBindingFactory(this).invoke()
    }
    /**
     * Index 0 is the state being shown; it is removed only when its exit animation ends.
     */
    private val pendingStates = ArrayList<EnterRoomEffectState>()

    /**
     * Fills avatar, medals and text, then starts the enter animation once an effect is ready, or at
     * once when there is no effect. The dynamic effect wins over the static image.
     */
    private fun applyData(state: EnterRoomEffectState) {
        // 头像
        ImageLoader.loadUrlOptions(binding.stateImage, state.avatar, circle = true)

        // 勋章
        binding.linearContainer.removeAllViews()
        // The row is cleared first so medals from the previous state do not stay, and it is hidden
        // when the list is null or empty.
        binding.linearContainer.isVisible = !state.imageMedalList.isNullOrEmpty()
        state.imageMedalList?.forEachIndexed { index, imageMedal ->
            val imageView = ImageView(context)
            ImageLoader.loadUrlOptions(imageView, imageMedal.url)
            // Width is aspectRatio times the 14dp height in pixels, truncated; at 3 px per dp,
            // 14dp is 42 px and a ratio of 2.5 gives 105 px.
            val layoutParams = LayoutParams((imageMedal.aspectRatio * 14.dpToPx()).toInt(), 14.dpToPx())
            // The first medal has no margin; each later one is spaced 4dp from the one before.
            if (index > 0) {
                layoutParams.marginStart = 4.dpToPx()
            }
            imageView.layoutParams = layoutParams
            binding.linearContainer.addView(imageView)
        }

        // 文案
        binding.titleText.text = if (!state.content.contains("font")) {
            state.content
        } else {
            HtmlUtils.fromHtml(state.content) ?: ""
        }

        // 动态特效优先播放
        if (!isNullOrEmpty(state.dynamicUrl)) {
            // The first block describes what to play, the second registers the playback callbacks.
            binding.effectPlayer.playWithCallbacks({
                // A value containing "http" is played as a URL, anything else is looked up as a
                // cache key.
                if (state.dynamicUrl.contains("http")) {
                    urls = listOf(state.dynamicUrl)
                } else {
                    cacheKey = state.dynamicUrl
                }
                scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.ENTER_ROOM)
            }, {
                // The banner slides in when the effect starts, so the two appear together.
                setStartCallback { _, _ ->
                    playEnterAnimation(state)
                }
                setSuccessCallback { _, _ ->
                }
                // The error path must also start the enter animation, because only the exit
                // animation's end advances the queue.
                setErrorCallback { _, _, _ ->
                    // 特效播放失败，仍旧可以播放默认view
                    playEnterAnimation(state)
                }
            })
        } else if (!isNullOrEmpty(state.staticUrl)) {
            // 静态特效，备份补充
            ImageLoader.loadUrlOptions(binding.staticEffectImage, state.staticUrl)
            // 延迟 100ms 后播放进场动画
            binding.effectPlayer.postDelayed({
                playEnterAnimation(state)
            }, 100)
        } else {
            playEnterAnimation(state)
        }
    }

    /**
     * Cancels the effect player and clears the layout's animation; pendingStates is left
     * unchanged.
     */
    fun release() {
        binding.effectPlayer.cancel()
        binding.effectLayout.clearAnimation()
    }

    /**
     * Makes the layout visible and runs effect_enter; its end hands the same state to
     * scheduleEnterAnimation.
     */
    fun playEnterAnimation(state: EnterRoomEffectState) {
        binding.effectLayout.visibility = VISIBLE
        val animation = AnimationUtils.loadAnimation(context, R.anim.effect_enter)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationEnd")
                scheduleEnterAnimation(state)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        binding.effectLayout.startAnimation(animation)
    }

    fun scheduleEnterAnimation(state: EnterRoomEffectState) {
        // The hold is displayTime milliseconds after the enter animation ends; 3000 starts the
        // exit 3 s later.
        binding.effectLayout.postDelayed({
            startDelayedAnimation()
        }, state.displayTime.toLong())
    }

    /**
     * Runs effect_exit; its end is where the current state is finished and the next one begins.
     */
    private fun startDelayedAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.effect_exit)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationStart")
            }

            override fun onAnimationEnd(animation: Animation) {
                effectLogger.i(tag, "startEnterAnimation :: onAnimationEnd")
                binding.effectLayout.visibility = INVISIBLE
                binding.effectPlayer.cancel()

                // Both checks keep an empty queue from throwing: the head is removed first, then
                // the new head, if any, is applied.
                if (pendingStates.size > 0) {
                    pendingStates.removeAt(0)
                }
                if (pendingStates.size > 0) {
                    applyData(pendingStates[0])
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
        binding.effectLayout.startAnimation(animation)
    }
}
