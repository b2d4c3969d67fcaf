/*
 * Shows a level-up banner for one player and hides it again. showUpLevel picks an entry from the
 * configured upgrade list by the player's kind value and inflates the layout on first use.
 * showLevelEffect sets the background, either as a one-shot video in an EffectPlayerView or as an
 * image, and fills in the icons and text. animateLevelIn fades the banner in, holds it for
 * display_time, then calls animateFadeOut, whose end runs the stored onFinish callback. Both times
 * in the bean are in seconds and are multiplied by 1000 to get milliseconds.
 */
package com.obrovan.live_single_team.ui.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.pelvinix.jalralio.config.setting.bean.singleteam.SingleTeamEffectConfigBean
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.obrovan.core.effect.view.view.EffectPlayerView
import live.ui.binding.TeamStatusBinding
import app.i18n.I18nResources
import app.image.ImageLoader
import live.repo.LiveStreamState
import app.h5.SingleTeamWebPage
import app.live.state.PlayerState
import teamres.SingleTeamStrings

class SingleTeamUpLevelEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Null until showUpLevel inflates it, so every view access goes through safe calls.
     */
    private var binding: TeamStatusBinding? = null
    /**
     * Created only for a video background and added to frameContainer; removeEffectView takes it
     * out again.
     */
    private var effectPlayer: EffectPlayerView? = null
    /**
     * Stored by showUpLevel and invoked once the fade-out ends.
     */
    private var onFinish: (() -> Unit)? = null
    /**
     * Both layouts are hidden before the animator starts and only made visible in
     * onAnimationStart, so the first frame already uses the animated alpha. With animation_time
     * 0.5 the fade lasts 500 ms.
     */
    private fun animateLevelIn(levelBean: SingleTeamEffectConfigBean) {
        binding?.bottomLayout?.visibility = INVISIBLE
        binding?.rootLayout?.visibility = INVISIBLE

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = (levelBean.animation_time * 1000).toLong()
        }.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding?.rootLayout?.visibility = VISIBLE
                    binding?.bottomLayout?.visibility = VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding?.rootLayout?.setAlpha(1f)
                    // Holds the banner at full alpha for display_time. For example, a configured
                    // 3.3 is cut to 3.0 by showLevelEffect, giving a 3000 ms wait before the
                    // fade-out.
                    binding?.rootLayout?.postDelayed({
                        animateFadeOut(levelBean)
                    }, (levelBean.display_time * 1000).toLong())
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            addUpdateListener {
                updateLevelAlphaIn(it)
            }
        }.start()
    }

    /**
     * Runs alpha from 1 to 0 over animation_time. At the end it hides rootLayout and calls
     * removeEffectView, which runs onFinish.
     */
    fun animateFadeOut(levelBean: SingleTeamEffectConfigBean, dismiss: Boolean = false) {
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = (levelBean.animation_time * 1000).toLong()
        }.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    binding?.rootLayout?.visibility = VISIBLE
                    binding?.rootLayout?.setAlpha(1f)
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding?.rootLayout?.setAlpha(0f)
                    binding?.rootLayout?.visibility = INVISIBLE
                    removeEffectView()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            addUpdateListener {
                updateLevelAlpha(it)
            }
        }.start()
    }

    /**
     * onFinish runs before the player view is removed from the container.
     */
    private fun removeEffectView() {
        onFinish?.invoke()
        effectPlayer?.let {
            (binding?.frameContainer as? FrameLayout)?.removeView(it)
        }
    }

    private fun updateLevelAlpha(valueAnimator: ValueAnimator) {
        // The animator is built with ofFloat, so animatedValue is a Float.
        val value = valueAnimator.animatedValue as Float
        binding?.rootLayout?.setAlpha(value)
    }

    private fun updateLevelAlphaIn(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        binding?.rootLayout?.setAlpha(value)
    }

    /**
     * Loads a circular GIF from data.url and sets the title from label and the subtitle from kind.
     * The state icon comes from the config lookup by kind and level.
     */
    private fun bindLevelContent(data: PlayerState) {
        ImageLoader.loadGifUrl(
            binding?.rightIcon,
            data.url,
            circle = true
        )
        binding?.titleText?.text = data.label
        binding?.subtitleText?.text = I18nResources.getFormattedString(
            context, SingleTeamStrings.levelText,
            data.kind
        )
        ImageLoader.loadGifUrl(
            binding?.stateIcon,
            SingleTeamWebPage.singleTeamConfig
                ?.getSingleTeamIcon(data.kind, data.level, true)
        )
    }

    fun showLevelEffect(data: PlayerState, bean: SingleTeamEffectConfigBean) {
        // This changes the shared bean in place, so repeated calls on the same entry keep
        // shortening the time while it is above 1: 2.0, 1.7, 1.4, 1.1, 0.8, and then it stays at
        // 0.8.
        if (bean.display_time > 1f) {
            bean.display_time -= 0.3f
        }
        // For a video, content binding and the fade-in wait for the player's start or error
        // callback, so the banner appears together with the video.
        if (SingleTeamWebPage.isVideoUrl(bean.backgroud)) {
            binding?.frameContainer?.visibility = VISIBLE
            binding?.leadingIcon?.visibility = INVISIBLE
            effectPlayer = EffectPlayerView(context)
            ((binding?.frameContainer) as? FrameLayout)?.addView(
                effectPlayer,
            )

            // Plays once. listOfNotNull gives an empty URL list when backgroud is null.
            effectPlayer?.playWithCallbacks({
                urls = listOfNotNull(bean.backgroud)
                loop = false
                scene = (
                    EffectEventScene.buildEventKey(
                        LiveStreamState.getModeLabel(),
                        EffectEventScene.Widget.SINGLE_TEAM
                    )
                )
            }, {
                // If the video fails, the container is hidden, the content is filled and the
                // fade-in still runs.
                setErrorCallback { _, _, _ ->
                    binding?.frameContainer?.visibility = GONE
                    bindLevelContent(data)
                    animateLevelIn(bean)
                }
                setStartCallback { request, _ ->
                    bindLevelContent(data)
                    animateLevelIn(bean)
                }
            })

        } else {
            // For an image background, the image loads into leadingIcon and the fade-in starts at
            // once.
            binding?.leadingIcon?.visibility = VISIBLE
            binding?.frameContainer?.visibility = GONE
            ImageLoader.loadGifUrl(binding?.leadingIcon, bean.backgroud)
            bindLevelContent(data)
            animateLevelIn(bean)
        }
    }

    fun showUpLevel(
        data: PlayerState,
        onFinish: (() -> Unit)?
    ) {
        // The comparison is against the first entry's level, or 0 when there is no config or no
        // entries. It returns before onFinish is stored, so the callback is never called. For
        // example, with a first level of 5 and a kind of 3, the method returns here.
        if (data.kind < SingleTeamWebPage.singleTeamConfig?.singles_upgrade_pop?.firstOrNull()
                ?.level ?: 0
        ) {
            return
        }
        this.onFinish = onFinish
        if (this.binding == null) {
            // The layout is inflated once and attached to this view; later calls reuse it.
            this.binding = TeamStatusBinding.inflate(LayoutInflater.from(context), this, true)
        }
        // Highest configured entry not above the given level, else the first entry
        val spopBean =
            SingleTeamWebPage.singleTeamConfig?.singles_upgrade_pop?.lastOrNull { bean ->
                bean.level <= data.kind
            } ?: SingleTeamWebPage.singleTeamConfig?.singles_upgrade_pop?.firstOrNull()
            ?: return
        // When level_bg is empty, leftIcon keeps whatever visibility it already had.
        if (!TextUtils.isEmpty(spopBean.level_bg)) {
            binding?.leftIcon?.visibility = VISIBLE
            ImageLoader.loadGifUrl(
                binding?.leftIcon,
                spopBean.level_bg
            )
        }
        showLevelEffect(data, spopBean)
    }

}
