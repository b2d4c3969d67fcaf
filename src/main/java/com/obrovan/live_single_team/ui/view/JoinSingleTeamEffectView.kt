/*
 * Plays a timed join banner. bindJoinEffect fills in the texts and icons, and shows the background
 * either as a video in an EffectPlayerView or as a GIF in leftIcon. playFadeIn raises the root
 * from alpha 0 to 1, holds it for display_time seconds, then hands off to playFadeOut. playFadeOut
 * drops the alpha back to 0, hides the root, and calls clearEffect, which runs the stored
 * onFinished and removes the player. binding, effectPlayer and onFinished are shared across these
 * steps, so bindJoinEffect must run first.
 */
package com.obrovan.live_single_team.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvinix.jalralio.config.setting.bean.singleteam.SingleTeamEffectConfigBean
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.view.EffectPlayerView
import live.ui.binding.SingleTeamMainBinding
import app.h5.SingleTeamWebPage
import app.i18n.I18nResources
import app.image.ImageLoader
import live.repo.LiveStreamState
import app.live.state.PlayerState
import strings.SingleTeamStringRes

class JoinSingleTeamEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until the first bindJoinEffect call. After that it is inflated once, attached to
     * this view, and reused by later calls.
     */
    private var binding: SingleTeamMainBinding? = null
    /**
     * Points to the most recently added player, so clearEffect can remove it from frameContainer.
     */
    private var effectPlayer: EffectPlayerView? = null
    /**
     * Replaced on each bindJoinEffect call. It is invoked only from clearEffect, at the end of the
     * fade-out.
     */
    private var onFinished: (() -> Unit)? = null
    /**
     * Runs the callback first and then detaches the player. If frameContainer is not a
     * FrameLayout, the cast gives null and the player stays attached.
     */
    private fun clearEffect() {
        onFinished?.invoke()
        effectPlayer?.let { player ->
            val frame = binding?.frameContainer as? FrameLayout
            frame?.removeView(player)
        }

    }

    /**
     * With no join_singles_pop config, nothing is shown and the new onFinished is stored but never
     * called.
     */
    fun bindJoinEffect(data: PlayerState, onFinished: (() -> Unit)? = null) {
        this.onFinished = onFinished
        if (binding == null)  binding = SingleTeamMainBinding.inflate(LayoutInflater.from(context), this, true)
        val config = SingleTeamWebPage.singleTeamConfig?.join_singles_pop
        if (config != null) {
            val isVideo = SingleTeamWebPage.isVideoUrl(config.backgroud)
            if (isVideo) {
                binding?.frameContainer?.visibility = View.VISIBLE
                binding?.leftIcon?.visibility = View.INVISIBLE
                val player = EffectPlayerView(context)
                effectPlayer = player
                val frame = binding?.frameContainer as? FrameLayout
                frame?.addView(player)
                // The fade-in waits for video playback to start. On an error, the frame is hidden
                // and the fade-in still runs, so the texts still appear.
                player.playWithCallbacks({
                    urls = listOfNotNull(config.backgroud)
                    loop = false
                    scene = EffectEventScene.buildEventKey(LiveStreamState.getModeLabel(), EffectEventScene.Widget.SINGLE_TEAM)
                }, {
                    setErrorCallback { _, _, _ ->
                        binding?.frameContainer?.visibility = View.GONE
                        playFadeIn(config)
                    }
                    setStartCallback { _, _ -> playFadeIn(config) }
                })
            } else {
                // In the image path, the fade-in starts at once and does not wait for the GIF to
                // load.
                binding?.leftIcon?.visibility = View.VISIBLE
                binding?.frameContainer?.visibility = View.GONE
                ImageLoader.loadGifUrl(binding?.leftIcon, config.backgroud)
                playFadeIn(config)
            }
            // The state icon, title, subtitle and medal are filled in for both the video and the
            // image background.
            ImageLoader.loadGifUrl(binding?.stateIcon, data.url)
            // Labels longer than 20 characters are cut and end with an ellipsis
            binding?.titleText?.text = data.label?.takeIf { it.length > 20 }?.let { it.substring(0, 20) + "..." } ?: data.label
            binding?.subtitleText?.text = I18nResources.getFormattedString(context, SingleTeamStringRes.subtitleFormat, data.count)
            // The medal URL comes from the player's kind and level. The URL is null when no team
            // config is loaded.
            ImageLoader.loadGifUrl(binding?.rightIcon, SingleTeamWebPage.singleTeamConfig?.getSingleTeamMedal(data.kind, data.level, true))
        }
    }

    /**
     * The duration is animation_time scaled by 1000, so 2 gives 2000 ms. The full cycle for the
     * image path is animation_time in, then display_time held, then animation_time out: with
     * values of 1, 3 and 1, onFinished fires about 5 s after the bind.
     */
    private fun playFadeOut(levelBean: SingleTeamEffectConfigBean, isHasChild: Boolean = false) {
        val fadeOutAnim = ValueAnimator.ofFloat(1f, 0f)
        fadeOutAnim.duration = (levelBean.animation_time * 1000).toLong()
        fadeOutAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            // Forces the alpha to exactly 0 and hides the root before clearing, so no partly faded
            // frame is left behind.
            override fun onAnimationEnd(animation: Animator) {
                binding?.rootLayout?.alpha = 0f
                binding?.rootLayout?.visibility = INVISIBLE
                clearEffect()
            }

            override fun onAnimationRepeat(animation: Animator) {}

            // Resets the root to visible at full alpha, so the fade-out always starts from 1.
            override fun onAnimationStart(animation: Animator) {
                binding?.rootLayout?.visibility = VISIBLE
                binding?.rootLayout?.alpha = 1f
            }
        })
        fadeOutAnim.addUpdateListener { animation: ValueAnimator ->
            val alpha = animation.animatedValue as Float
            binding?.rootLayout?.alpha = alpha
        }
        fadeOutAnim.start()
    }

    /**
     * Hides the bottom layout and the root first, so nothing shows before the animation starts.
     * onAnimationStart then makes the root, bottom and state layouts visible together.
     */
    private fun playFadeIn(levelBean: SingleTeamEffectConfigBean) {
        binding?.bottomLayout?.visibility = INVISIBLE
        binding?.rootLayout?.visibility = INVISIBLE
        val fadeInAnim = ValueAnimator.ofFloat(0f, 1f)
        fadeInAnim.duration = (levelBean.animation_time * 1000).toLong()
        fadeInAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            // The alpha is pinned at 1. The hold is posted through rootLayout, so if the binding
            // or rootLayout is null, no fade-out follows and onFinished is never called.
            override fun onAnimationEnd(animation: Animator) {
                binding?.rootLayout?.alpha = 1f
                binding?.rootLayout?.postDelayed({
                    playFadeOut(levelBean)
                }, (levelBean.display_time * 1000).toLong())
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {
                binding?.rootLayout?.visibility = VISIBLE
                binding?.bottomLayout?.visibility = VISIBLE
                binding?.stateLayout?.visibility = VISIBLE
            }
        })
        // Copies each animated value from 0 to 1 onto the root's alpha.
        fadeInAnim.addUpdateListener { animation: ValueAnimator ->
            val alpha = animation.animatedValue as Float
            binding?.rootLayout?.alpha = alpha
        }
        fadeInAnim.start()
    }

}
