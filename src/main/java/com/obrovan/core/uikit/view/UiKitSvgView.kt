/*
 * Hosts an inflated layout holding a UiKitSVGAImageView and plays the assets animation named by
 * setSvg while both this view and its window are visible. setSvg only stores the name and shows
 * the content view. Playback starts on the next window visibility change, and any other visibility
 * stops it.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import uikit.Ids
import uikit.Layouts

class UiKitSvgView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        RelativeLayout(context, attrs, defStyle) {

    private var svg: String? = null
    private var contentView: View? = null

    init {
        contentView = View.inflate(context, Layouts.uikit_svg_view, this)
    }

    fun stopSvg() {
        if (svg != null) {
            contentView?.findViewById<UiKitSVGAImageView>(Ids.svga_image_view)?.stop()
        }
    }

    fun playSvg() {
        if (svg != null) {
            // The loop count 0 is set before each play, and the no-op callback ignores load, error
            // and finish events.
            contentView?.findViewById<UiKitSVGAImageView>(Ids.svga_image_view)?.setmLoops(0)
            contentView?.findViewById<UiKitSVGAImageView>(Ids.svga_image_view)?.showEffect(svg!!, NoopEffectCallback())
        }
    }

    internal class NoopEffectCallback : UiKitSVGAImageView.EffectCallback {
        override fun onLoaded(view: UiKitSVGAImageView) {}
        override fun onError(message: String?) {}
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE && getVisibility() == View.VISIBLE && svg != null) playSvg() else stopSvg()
    }

    fun setSvg(svg: String) {
        this.svg = svg
        contentView?.setVisibility(View.VISIBLE)
    }
}
