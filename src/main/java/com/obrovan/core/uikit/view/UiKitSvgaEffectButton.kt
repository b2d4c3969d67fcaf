/*
 * Icon button that, on click, either plays a named SVGA asset over its icon or, with no asset,
 * goes straight to showing the clicked-state icon, then reports back through EffectButtonListener.
 * Sizes and drawables come from styled attributes at inflation. setView must then supply the two
 * icon resources, and it installs the click handler. A click with an asset runs showEffect, whose
 * load callback hides the icon and attaches SvgaFinishListener, so that either the end of playback
 * or a load error leads into showAfterScaleAnimation. Delayed work goes through one Handler, and
 * each showEffect call clears every pending post on it before scheduling onClickBack.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.opensource.svgaplayer.SVGACallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.GStateImpl
import uikit.Styleable
import uikit.logger
import app.util2.dpToPx

class UiKitSvgaEffectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    private val binding: GStateImpl
    private val logTag = UiKitSvgaEffectButton::class.java.simpleName
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * view. It carries both the delayed icon hide and the delayed onClickBack.
     */
    private val handler = Handler()
    private var effectButtonListener: EffectButtonListener? = null
    /**
     * Delay between the SVGA asset loading and the idle icon being made INVISIBLE. With 0 the icon
     * is hidden as soon as the posted message runs.
     */
    var hideBeforeIconMillis: Long = 0
    var showAfterIconMillis: Long = 900
    /**
     * Delay after showEffect before onClickBack fires. With the default, the listener hears of an
     * asset click 900 ms later rather than at once.
     */
    var clickBackMillis: Long = 900
    private var svgaAssetName: String? = null
    /**
     * Icon resources chosen by setView. An afterIconRes of 0 makes showAfterScaleAnimation fall
     * back to the before icon.
     */
    private var beforeIconRes = 0
    private var afterIconRes = 0
    /**
     * When true, the after icon grows in with a 200 ms scale instead of appearing at once.
     */
    private var withAfterAnim = false

    init {
        binding = GStateImpl.inflate(LayoutInflater.from(context), this, true)
        // Sizes are read in the order icon, background, container, because each later size is
        // raised to at least the one before it.
        val defStyles = context.obtainStyledAttributes(attrs, Styleable.UiKitSvgaEffectButton, defStyle, 0)
        val color = defStyles.getDrawable(Styleable.UiKitSvgaEffectButton_buttonBackground)
        if (color != null) {
            binding.backgroundView.background = color
        }
        val buttonIcon = defStyles.getDrawable(Styleable.UiKitSvgaEffectButton_buttonIcon)
        if (buttonIcon != null) {
            binding.imageView.setImageDrawable(buttonIcon)
        }
        // The icon size is applied only when both dimensions are above zero. A single dimension on
        // its own is ignored.
        var buttonWidth = defStyles.getDimension(Styleable.UiKitSvgaEffectButton_buttonIconWidth, 0f)
        var buttonHeight = defStyles.getDimension(Styleable.UiKitSvgaEffectButton_buttonIconHeight, 0f)
        if (buttonWidth > 0 && buttonHeight > 0) {
            binding.imageView.layoutParams.apply {
                width = buttonWidth.toInt()
                height = buttonHeight.toInt()
            }
        }
        var backgroundWidth = defStyles.getDimension(Styleable.UiKitSvgaEffectButton_buttonBackgroundWidth, 0f)
        var backgroundHeight = defStyles.getDimension(Styleable.UiKitSvgaEffectButton_buttonBackgroundHeight, 0f)
        if (backgroundWidth > 0 && backgroundHeight > 0) {
            // The background is never smaller than the icon: an icon of 24 px with a background of
            // 20 px gives a 24 px background.
            backgroundWidth = if (backgroundWidth < buttonWidth) buttonWidth else backgroundWidth
            backgroundHeight = if (backgroundHeight < buttonHeight) buttonHeight else backgroundHeight
            binding.backgroundView.layoutParams.apply {
                width = backgroundWidth.toInt()
                height = backgroundHeight.toInt()
            }
        }
        var buttonLayoutWidth = defStyles.getDimension(Styleable.UiKitSvgaEffectButton_buttonWidth, 0f)
        var buttonLayoutHeight = defStyles.getDimension(Styleable.UiKitSvgaEffectButton_buttonHeight, 0f)
        if (buttonLayoutWidth > 0 && buttonLayoutHeight > 0) {
            // The same clamp one level out. An unset background dimension reads as 0 here and
            // leaves the container value as given.
            buttonLayoutWidth = if (buttonLayoutWidth < backgroundWidth) backgroundWidth else buttonLayoutWidth
            buttonLayoutHeight = if (buttonLayoutHeight < backgroundHeight) backgroundHeight else buttonLayoutHeight
            binding.container.layoutParams.apply {
                width = buttonLayoutWidth.toInt()
                height = buttonLayoutHeight.toInt()
            }
        }
        logger.i(
            logTag,
            "init :: buttonBackgroundDrawable = $color, buttonIcon = $buttonIcon, buttonWidth = $buttonLayoutWidth, buttonHeight = $buttonLayoutHeight, buttonIconWidth = $buttonWidth, buttonIconHeight = $buttonHeight",
        )
        // The TypedArray is handed back here, after the last value has been read from it.
        defStyles.recycle()
    }

    /**
     * Handed to the SVGA view on each click that has an asset. On load it schedules hiding the
     * idle icon and swaps in SvgaFinishListener, so the end of playback shows the after icon. On
     * error it skips playback and shows the after icon directly.
     */
    private val svgaCallback = object : UiKitSVGAImageView.EffectCallback {
        override fun onLoaded(view: UiKitSVGAImageView) {
            logger.i(logTag, "SVGAAnimationCallback -> onSuccess ::")
            handler.postDelayed({
                binding.imageView.visibility = INVISIBLE
            }, hideBeforeIconMillis)
            view.callback = SvgaFinishListener(this@UiKitSvgaEffectButton)
        }

        override fun onError(error: String?) {
            logger.i(logTag, "SimpleSVGAAnimationCallback -> onError ::")
            showAfterScaleAnimation()
        }
    }

    fun getCustomImageView(): ImageView {
        return binding.imageView
    }

    /**
     * Resizes only the icon image, not the background or container, and returns this so calls can
     * be chained. Non-positive sizes leave the icon unchanged.
     */
    fun setButtonSize(width: Int, height: Int): UiKitSvgaEffectButton {
        if (width > 0 && height > 0) {
            binding.imageView.layoutParams.apply {
                this.width = width
                this.height = height
            }
        }
        return this
    }

    /**
     * Clicks do nothing special until this runs, since it installs the click listener. Each call
     * replaces the previous listener and icons.
     */
    fun setView(
        isLauded: Boolean,
        beforeIcon: Int,
        afterIcon: Int,
        assetsName: String? = null,
        withAfterAnim: Boolean = false,
        width: Int = dpToPx(16)
    ) {
        logger.i(
            logTag,
            "setView :: isLauded = $isLauded, beforeIcon = $beforeIcon, afterIcon = $afterIcon, assetsName = $assetsName, withAfterAnim = $withAfterAnim",
        )
        svgaAssetName = assetsName
        // An already-lauded button keeps the after icon in both slots, so a click still animates
        // but the icon does not change: setView(true, a, b) stores b and b.
        if (!isLauded) {
            beforeIconRes = beforeIcon
            afterIconRes = afterIcon
        } else {
            beforeIconRes = afterIcon
            afterIconRes = afterIcon
        }
        this.withAfterAnim = withAfterAnim

        binding.imageView.setImageResource(beforeIconRes)

        binding.imageView.visibility = VISIBLE
        // The icon is forced square at width, 16 dp by default, overriding any size from
        // attributes or setButtonSize.
        binding.imageView.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = width
            layoutParams.height = width
            it.layoutParams = layoutParams
        }
        setOnClickListener { view ->
            if (!TextUtils.isEmpty(assetsName)) {
                logger.i(logTag, "setView :: onClick : display svga asset = $assetsName")
                showEffect(assetsName!!, svgaCallback)
            } else {
                logger.i(logTag, "setView :: onClick : display scale animation")
                showAfterScaleAnimation()
                // Without an asset the listener is told at once; with one, showEffect delivers
                // onClickBack after clickBackMillis.
                effectButtonListener?.onClickBack(this)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Ends any SVGA playback and picks one of three outcomes. No after icon restores the before
     * icon; withAfterAnim false swaps to the after icon at once; otherwise the after icon scales
     * in. onAfterIconShown fires in each case, in the last only when the animation ends.
     */
    fun showAfterScaleAnimation() {
        logger.i(logTag, "showAfterScaleAnimation :: afterIcon = $afterIconRes, withAfterAnim = $withAfterAnim")
        binding.customSVGAImageView.stop()
        binding.customSVGAImageView.visibility = GONE
        if (afterIconRes == 0) {
            binding.imageView.setImageResource(beforeIconRes)
            binding.imageView.visibility = VISIBLE
            effectButtonListener?.onAfterIconShown()
            return
        }
        binding.imageView.setImageResource(afterIconRes)
        if (!withAfterAnim) {
            binding.imageView.visibility = VISIBLE
            effectButtonListener?.onAfterIconShown()
            return
        }
        // Hidden until onAnimationStart, so the full-size after icon is not seen before the scale
        // from 0 begins.
        binding.imageView.visibility = INVISIBLE
        // Scales from zero to full size about the view's own centre, with pivot 0.5, 0.5 relative
        // to self.
        val scaleAnimation =
            ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                .apply {
                    duration = 200
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            logger.i(logTag, "showAfterScaleAnimation :: onAnimationStart ::")
                            binding.imageView.visibility = VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            logger.i(logTag, "showAfterScaleAnimation :: onAnimationEnd ::")
                            effectButtonListener?.onAfterIconShown()
                        }

                        override fun onAnimationRepeat(animation: Animation?) {
                        }
                    })
                }
        // Clears any running scale so that a repeated call starts again from zero.
        binding.imageView.clearAnimation()
        binding.imageView.startAnimation(scaleAnimation)
        logger.i(logTag, "showAfterScaleAnimation :: start scale animation!")
    }

    /**
     * Public, so callers can pass their own callback. The SVGA view is stopped before the new
     * asset starts.
     */
    fun showEffect(assetsName: String, callback: UiKitSVGAImageView.EffectCallback?) {
        logger.i(logTag, "showEffect :: assetsName = $assetsName")
        binding.customSVGAImageView.visibility = View.VISIBLE
        binding.customSVGAImageView.stop()
        binding.customSVGAImageView.showEffect(assetsName, callback)
        // Drops every pending message on the shared handler, including an earlier onClickBack and
        // any icon hide that has not yet run. After rapid clicks, only the last click's
        // onClickBack remains.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            this@UiKitSvgaEffectButton.effectButtonListener?.onClickBack(this@UiKitSvgaEffectButton)
        }, clickBackMillis)
    }

    fun getCustomSVGAImageView(): UiKitSVGAImageView {
        return binding.customSVGAImageView
    }

    /**
     * Sets the icon directly from the stored resources, with no animation and no listener calls.
     */
    fun setButtonIconWithPraise(praise: Boolean) {
        binding.imageView.setImageResource(if (praise) afterIconRes else beforeIconRes)
    }

    fun setEffectButtonListener(listener: EffectButtonListener) {
        effectButtonListener = listener
    }

    interface EffectButtonListener {
        fun onAfterIconShown() // Called once the icon for the clicked state is shown
        fun onClickBack(view: View)
    }

    /**
     * Attached only after an asset has loaded. Of the SVGACallback events, only onFinished acts.
     */
    internal class SvgaFinishListener(
        private val button: UiKitSvgaEffectButton
    ) : SVGACallback {

        override fun onStep(frame: Int, percentage: Double) {}

        override fun onRepeat() {}

        override fun onPause() {}

        override fun onFinished() {
            logger.i(button.logTag, "SVGAAnimationCallback -> onFinished ::")
            button.showAfterScaleAnimation()
        }
    }
}
