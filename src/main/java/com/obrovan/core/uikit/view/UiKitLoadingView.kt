/*
 * Shows and hides a loading indicator with an optional text label. show and hide set this view's
 * own visibility, then re-read UiKit.config.contentLoadingRes on every call to choose between the
 * SVGA path and the rotating-image path, so the path used is whatever the config holds at that
 * moment. The rotating-image path builds its RotationAnimator on the first play and reuses it
 * afterwards. Detaching from the window releases both paths and drops the animator, so a later
 * show builds a fresh one.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import databinding.LoadingViewBinding
import app.rotate.RotationAnimator
import text.isNullOrEmpty
import uikit.UiKit
import uikit.getLogger

/**
 * Loading indicator. It uses an SVGA effect when UiKit.config.contentLoadingRes is non-blank and a
 * rotating image otherwise. Each path hides the other's view first, so only one shows.
 */
class UiKitLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    private val TAG = UiKitLoadingView::class.java.simpleName
    /**
     * binding unwraps viewBinding with !!, while the RELEASE branches read viewBinding through
     * safe calls instead.
     */
    private var viewBinding: LoadingViewBinding? = LoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding get() = viewBinding!!
    /**
     * Null until the first PLAY on the rotating-image path, and null again after RELEASE.
     */
    private var animator : RotationAnimator? = null

    private fun setDefaultAnimation(animState: AnimState) {
        getLogger().v(TAG, "setDefaultAnimation :: state = $animState")
        binding.uikitLoadingSvgaView.visibility = View.GONE
        when (animState) {
            AnimState.PLAY -> {
                // The duration is set only when the animator is created; a reused animator keeps
                // the value it already has.
                if (animator == null) {
                    animator = RotationAnimator(binding.loadingImg).apply {
                        setDuration(600)
                    }
                }
                binding.loadingGroup.visibility = View.VISIBLE
                animator?.start()
            }
            AnimState.STOP -> {
                animator?.stop(false)
                binding.loadingGroup.visibility = View.GONE
            }
            AnimState.RELEASE -> {
                animator?.stop(false)
                animator?.release()
                // Cleared so that the next PLAY creates a new animator bound to loadingImg.
                animator = null
                viewBinding?.loadingGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * Public, so a caller can drive the SVGA view with its own resource; svgaResource is read only
     * by the PLAY branch.
     */
    fun setSvgaLoadingAnimation(animState: AnimState, svgaResource: String) {
        getLogger().v(TAG, "setSvgaLoadingAnimation :: state = $animState, svgaResource = $svgaResource")
        binding.loadingGroup.visibility = View.GONE
        when (animState) {
            AnimState.PLAY -> {
                binding.uikitLoadingSvgaView.visibility = View.VISIBLE
                binding.uikitLoadingSvgaView.setmLoops(-1)
                binding.uikitLoadingSvgaView.showEffect(svgaResource)
            }
            AnimState.STOP -> {
                binding.uikitLoadingSvgaView.stop()
                binding.uikitLoadingSvgaView.visibility = View.GONE
            }
            AnimState.RELEASE -> {
                viewBinding?.uikitLoadingSvgaView?.stop()
                viewBinding?.uikitLoadingSvgaView?.visibility = View.GONE
            }
        }
    }

    private fun setLoadingAnim(show: Boolean) {
        getLogger().v(TAG, "setLoadingState :: show = $show")
        // A null config value becomes an empty string, and any empty or whitespace-only value,
        // such as "  ", selects the rotating image.
        val svgaResource = UiKit.config.contentLoadingRes ?: ""
        val useSvga = !svgaResource.isBlank()
        if (show) {
            if (useSvga) {
                setSvgaLoadingAnimation(AnimState.PLAY, svgaResource)
            } else {
                setDefaultAnimation(AnimState.PLAY)
            }
        } else {
            if (useSvga) {
                setSvgaLoadingAnimation(AnimState.STOP, svgaResource)
            } else {
                setDefaultAnimation(AnimState.STOP)
            }
        }
    }

    fun setLoadingText(text: String?) {
        getLogger().v(TAG, "setLoadingText :: text = $text")
        // The text is assigned before the check, so the label holds the argument even when hidden;
        // null or empty text hides the label.
        binding.loadingTxt.text = text
        if (isNullOrEmpty(text)) {
            binding.loadingTxt.visibility = View.GONE
        } else {
            binding.loadingTxt.visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        // Both paths are released regardless of which one ran; the empty resource is ignored by
        // the RELEASE branch.
        setDefaultAnimation(AnimState.RELEASE)
        setSvgaLoadingAnimation(AnimState.RELEASE, "")
        super.onDetachedFromWindow()
    }

    fun show(text: String? = null) {
        // text defaults to null, which hides the label, so calling show() without text clears any
        // earlier text.
        visibility = View.VISIBLE
        setLoadingAnim(true)
        setLoadingText(text)
    }

    fun hide() {
        visibility = View.GONE
        setLoadingAnim(false)
    }

    /**
     * Reflects only this view's visibility flag, not whether an animation is running or the window
     * is shown.
     */
    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    enum class AnimState {PLAY, STOP, RELEASE}
}
