/*
 * Plays an SVG effect inside an inflated layout once data has been supplied. setSvgData stores the
 * source, the image and text keys, the colors and a cache flag, and makes the layout root visible.
 * play then starts the effect through one of two calls on the inner view, chosen by that flag.
 * Window visibility changes drive playback: play runs only while both the window and this view are
 * visible and a source is set, and stop runs in every other case.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import databinding.LiveVideoSvgBinding

class UiKitLiveVideoSvgView @JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var binding: LiveVideoSvgBinding? = null
    // Null until setSvgData is called; while it is null, play returns early and stop does nothing.
    private var svgSource: String? = null
    private var imageKeys: Array<String>? = null
    private var textKeys: Array<String>? = null
    private var dynamicColors:  IntArray? = null
    private var cacheEnabled: Boolean = true

    init {
        val inflater = LayoutInflater.from(context)
        binding = LiveVideoSvgBinding.inflate(inflater, this, true)
    }

    fun stop() {
        if (svgSource != null) {
            binding?.svgView?.stop()
        }
    }

    fun play() {
        if (svgSource == null) {
            return
        }
        if (binding == null) {
            return
        }
        // The loop count is applied before branching, so both playback calls run with the same
        // setting.
        binding!!.svgView.setmLoops(0)
        if (cacheEnabled) {
            binding!!.svgView.playEffect(svgSource!!, imageKeys, textKeys, dynamicColors, object : UiKitSVGAImageView.EffectCallback {
                override fun onLoaded(view: UiKitSVGAImageView) {

                }

                override fun onError(svgName: String?) {

                }
            })
        } else {
            // On this path the stored keys and colors are not passed; two nulls go in their place.
            binding!!.svgView.showEffectWithPath(svgSource!!, null, null, object : UiKitSVGAImageView.EffectCallback {
                override fun onLoaded(view: UiKitSVGAImageView) {

                }

                override fun onError(svgName: String?) {

                }
            })
        }
    }

    // Only stores data and never starts playback; the effect begins on a later play call or window
    // visibility change.
    fun setSvgData(svg: String, imageKeys: Array<String>?, textKeys: Array<String>?, dynamicColors: IntArray?, cacheEnabled: Boolean = true) {
        this.svgSource = svg
        this.imageKeys = imageKeys
        this.textKeys = textKeys
        this.dynamicColors = dynamicColors
        binding?.root?.visibility = View.VISIBLE
        this.cacheEnabled = cacheEnabled
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE && this.visibility == View.VISIBLE && svgSource != null) {
            play()
        } else {
            stop()
        }
    }
}
