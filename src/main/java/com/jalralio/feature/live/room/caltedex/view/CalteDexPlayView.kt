/*
 * Shows queued float-screen banners one at a time. enqueue offers an item and calls
 * playNextFloatScreen, which polls the next item only while nothing is playing and the view is
 * attached. loadFloatScreenView fills the views and starts the background effect. When the effect
 * succeeds, doFloatScreenAnim slides the banner in, holds it and slides it out, and the
 * animation's end pulls the next item; when the effect fails, the item is dropped and the next one
 * is pulled. The shared playing flag gates this whole cycle, and clear empties the queue and
 * resets the flag.
 */
package com.jalralio.feature.live.room.caltedex.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import app.queues.TrackBuffer
import app.base.EventBusUtil
import com.obrovan.core.effect.view.analysis.EffectEventScene
import com.jalralio.feature.live.room.caltedex.bean.FloatScreen
import databinding.FrameBinding
import effect.BaseEffectRes
import effect.EffectRequest
import app.caltedex.FloatScreenQueue
import app.request.RequestHandler
import app.core2.HtmlUtils
import app.image.ImageLoader
import live.repo.LiveStreamState
import app.log4.LogFacade
import app.gift3.TrackQueue
import app.route3.RouteDispatcher
import app.router.Router
import app.model3.FloatScreenClickEvent
import text.TextUtil as StringUtil
import java.util.concurrent.atomic.AtomicBoolean

class CalteDexPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TrackQueue<FloatScreen> {

    private val logTag = CalteDexPlayView::class.java.simpleName
    private val queue: TrackBuffer<FloatScreen> = FloatScreenQueue()

    /**
     * Set true when an item starts loading; set false on animation end, effect error, a
     * non-positive duration or clear. playNextFloatScreen returns early while it is true, so only
     * one banner runs at a time.
     */
    private var playing = AtomicBoolean(false)

    private var binding: FrameBinding? = null

    /**
     * Throws if binding is null; init assigns it, so it is non-null after construction.
     */
    private val requireBinding: FrameBinding
        get() = binding!!

    init {
        if (binding == null) {
            binding = FrameBinding.inflate(LayoutInflater.from(context))
        }
        // The inflated root has no parent until it is added here as the only child of this
        // FrameLayout.
        addView(binding?.root)
    }

    /**
     * Empties pending items and stops the running animation, then clears the flag so a later
     * enqueue can start again.
     */
    override fun clear() {
        queue.clear()
        requireBinding.root.clearAnimation()
        playing.set(false)
    }

    /**
     * Type 1 opens the transparent webview route with page_url when the jump is non-empty, type 2
     * dispatches the jump URL with a query flag added, and type 3 posts a click event; any other
     * value, including null, does nothing.
     */
    private fun handleButtonClick(clickType: Int?, clickJump: String?) {
        LogFacade.verbose(logTag, "clickFloatScreenButton :: clickType = $clickType, clickJump = $clickJump")
        when (clickType) {
            1 -> {
                if (!TextUtils.isEmpty(clickJump)) {
                    Router.buildRoute("/webview/transparent")
                        .addParameter("page_url", clickJump)
                        .build()
                }
            }
            2 -> {
                var jumpUrl = clickJump
                // Example: "a/b?x=1" becomes "a/b?x=1&start_room_ignore_mic=yes" and "a/b" becomes
                // "a/b?start_room_ignore_mic=yes"; a null or empty jump is passed on unchanged.
                if (!StringUtil.isEmpty(clickJump) && clickJump?.contains("?") == true) {
                    jumpUrl = "${clickJump}&start_room_ignore_mic=yes"
                } else if (!StringUtil.isEmpty(clickJump) && clickJump?.contains("?") != true) {
                    jumpUrl = "${clickJump}?start_room_ignore_mic=yes"
                }
                LogFacade.verbose(logTag, "clickFloatScreenButton :: url = $jumpUrl")
                RouteDispatcher.dispatchUrl(jumpUrl)
            }
            3 -> {
                EventBusUtil.post(FloatScreenClickEvent())
            }
        }
    }

    /**
     * Timeline for animDuration 3000: from 0 to 1000 ms the banner slides in from the right by its
     * own width and fades in, it holds until 4000 ms, then it slides left and fades out until 5000
     * ms.
     */
    private fun doFloatScreenAnim(animDuration: Long) {
        // With no positive duration the banner never becomes visible, because loading left it
        // INVISIBLE; the next item is pulled at once.
        if (animDuration <= 0) {
            LogFacade.verbose(logTag, "doFloatScreenAnim :: return, playNextFloatScreen, animDuration=$animDuration")
            playing.set(false)
            playNextFloatScreen()
            return
        }

        // Read at play time; if the root has no layout yet, its width is 0, so the banner only
        // fades and does not slide.
        val itemWidth = requireBinding.root.width.toFloat()

        // Enter Animation
        val enterAnim = TranslateAnimation(itemWidth, 0F, 0F, 0F)
        enterAnim.duration = 1000
        enterAnim.fillAfter = true

        val alphaAnimIn = AlphaAnimation(0F, 1F)
        alphaAnimIn.duration = 1000
        alphaAnimIn.fillAfter = true

        // Hold Animation
        val holdAnim = TranslateAnimation(0F, 0F, 0F, 0F)
        holdAnim.duration = animDuration
        holdAnim.startOffset = 1000

        // Exit Animation
        val exitAnim = TranslateAnimation(0F, -itemWidth, 0F, 0F)
        exitAnim.duration = 1000
        exitAnim.startOffset = 1000 + animDuration

        val alphaAnimOut = AlphaAnimation(1F, 0F)
        alphaAnimOut.duration = 1000
        alphaAnimOut.startOffset = 1000 + animDuration

        // Passing true makes all five child animations share the set's interpolator.
        val aniSet = AnimationSet(true)
        aniSet.addAnimation(enterAnim)
        aniSet.addAnimation(alphaAnimIn)
        aniSet.addAnimation(holdAnim)
        aniSet.addAnimation(exitAnim)
        aniSet.addAnimation(alphaAnimOut)
        aniSet.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                // The flag is cleared before playNextFloatScreen runs; otherwise that call would
                // return early and the queue would stall.
                playing.set(false)
                requireBinding.root.visibility = INVISIBLE
                LogFacade.verbose(logTag, "doFloatScreenAnim :: onAnimationEnd")
                (playNextFloatScreen())
            }

            override fun onAnimationStart(p0: Animation?) {
                LogFacade.verbose(logTag, "doFloatScreenAnim :: onAnimationStart")
                playing.set(true)
                // The root becomes visible only when the animation starts, so it stays hidden
                // while the effect loads.
                requireBinding.root.visibility = VISIBLE
            }
        })
        requireBinding.root.startAnimation(aniSet)
    }

    private fun loadFloatScreenView(nextFloatScreen: FloatScreen) {
        LogFacade.info(
            logTag,
            "loadFloatScreenView :: avatar = ${nextFloatScreen.headIcon}, bg = ${nextFloatScreen.effectId}" +
                    " title = ${nextFloatScreen.title}, content = ${nextFloatScreen.contentText}, endIcon = ${nextFloatScreen.tailIcon}" +
                    " buttonClickJump = ${nextFloatScreen.buttonClickJump}"
        )

        // Hides the previous banner and cancels its effect before the views are rebound.
        requireBinding.root.visibility = INVISIBLE
        requireBinding.effectPlayerView.cancel()

        // Set before the effect loads, so items enqueued meanwhile wait in the queue.
        playing.set(true)

        requireBinding.contentView.text = HtmlUtils.fromHtml(nextFloatScreen.contentText)
        // Selecting the text views lets a marquee ellipsize, if configured, scroll.
        requireBinding.contentView.isSelected = true
        requireBinding.titleView.text = HtmlUtils.fromHtml(nextFloatScreen.title)
        requireBinding.titleView.isSelected = true
        ImageLoader.loadImage(requireBinding.headIconView, nextFloatScreen.headIcon, isCircle = true)
        ImageLoader.loadImage(requireBinding.targetHeadIconView, nextFloatScreen.targetHeadIcon, isCircle = true)
        ImageLoader.loadImage(requireBinding.tailIconView, nextFloatScreen.tailIcon)

        // The listener captures this item, so a tap uses its click type and jump.
        requireBinding.root.setOnClickListener {
            handleButtonClick(nextFloatScreen.buttonClickType, nextFloatScreen.buttonClickJump)
        }

        nextFloatScreen.effectId.let {
            // A null showDuration becomes 0, so once the effect succeeds the banner is skipped.
            val duration = nextFloatScreen.showDuration ?: 0L
            playVideoBgEffect(it, duration)
        }
    }

    /**
     * Synchronized on this view, so calls from enqueue, attach and the callbacks check the flag
     * and poll the queue one at a time.
     */
    @Synchronized
    private fun playNextFloatScreen() {
        when {
            playing.get() -> {
                LogFacade.verbose(logTag, "playNextFloatScreen :: return, isPlaying = true")
                return
            }
            // Items stay queued while the view is detached; onAttachedToWindow tries again.
            !isAttachedToWindow -> {
                LogFacade.verbose(logTag, "playNextFloatScreen :: return, isAttachedToWindow = false")
                return
            }
        }
        val nextFloatScreen: FloatScreen? = queue.poll()

        // An empty queue leaves playing false, so the next enqueue starts playback.
        if (null == nextFloatScreen) {
            LogFacade.verbose(logTag, "playNextFloatScreen :: return, nextFloatScreen is null")
        } else {
            loadFloatScreenView(nextFloatScreen)
        }
    }

    private fun playVideoBgEffect(bgId: Int, showDuration: Long) {
        //播放特效
        requireBinding.effectPlayerView.setListener(object : RequestHandler.RequestListener {
            override fun onStart(request: EffectRequest, effectRes: BaseEffectRes?) {
                LogFacade.verbose(logTag, "playVideoBgEffect :: onEnd")
            }

            override fun onError(
                error: Throwable,
                request: EffectRequest,
                effectRes: BaseEffectRes?
            ) {
                LogFacade.error(logTag, "playVideoBgEffect :: onError :: error=${error.message}")
                playing.set(false)
                playNextFloatScreen()
            }

            override fun onSuccess(request: EffectRequest, effectRes: BaseEffectRes?) {
                LogFacade.verbose(logTag, "playVideoBgEffect :: onStart :: showDuration = $showDuration")
                doFloatScreenAnim(showDuration)
            }

            override fun onFinish(request: EffectRequest, effectRes: BaseEffectRes?) {
            }
        })

        requireBinding.effectPlayerView.let {
            // The effect id is sent as a decimal string, for example 12 becomes "12", and it loops
            // while the banner shows.
            it.execute(EffectRequest().apply {
                id = bgId.toString()
                loop = true
                needPreload = true
                // The scene key combines the live mode label with the lucky-gold float-screen
                // widget.
                scene = EffectEventScene.buildEventKey(
                    LiveStreamState.getModeLabel(),
                    EffectEventScene.Widget.FLOAT_SCREEN_LUCKY_GOLD
                )
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes items that were queued while the view was detached.
        playNextFloatScreen()
    }

    override fun enqueue(floatScreen: FloatScreen) {
        LogFacade.verbose(logTag, "startPlay :: floatScreen=$floatScreen")
        // If a banner is already playing, the new item waits until the current one ends.
        queue.offer(floatScreen)
        playNextFloatScreen()
    }
}
