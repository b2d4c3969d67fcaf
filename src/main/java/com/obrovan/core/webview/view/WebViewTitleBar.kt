/*
 * A title bar view that inflates its own layout in the constructor. Its setters each return the
 * bar, so calls can be chained, and getters expose the left image and the root layout.
 */
package com.obrovan.core.webview.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import databinding.WebViewTitleBarBinding

class WebViewTitleBar : RelativeLayout {
    /**
     * Set in the constructor, so the null-safe calls below reach the views once construction has
     * finished.
     */
    private var binding: WebViewTitleBarBinding? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        binding = WebViewTitleBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setBarBackgroundColor(color: Int): WebViewTitleBar {
        binding?.barBackground?.setBackgroundColor(color)
        return this
    }

    fun setBackVisibility(visibility: Int): WebViewTitleBar {
        binding?.back?.visibility = visibility
        return this
    }

    fun setLeftImage(@DrawableRes res: Int): WebViewTitleBar {
        // A resource id of 0 keeps the current image, but the image is made visible either way.
        if (res != 0) {
            binding?.leftImage?.setImageResource(res)
        }
        binding?.leftImage?.visibility = View.VISIBLE
        return this
    }

    fun setLeftImageVisibility(visibility: Int): WebViewTitleBar {
        binding?.leftImage?.visibility = visibility
        return this
    }

    fun setTitleText(charSequence: CharSequence?): WebViewTitleBar {
        binding?.let {
            it.titleText.setText(charSequence ?: "")
            // A null title hides the text view, while an empty string keeps it visible with no
            // text.
            it.titleText.visibility = if (charSequence == null) View.GONE else View.VISIBLE
        }
        return this
    }

    fun getLeftImg(): ImageView? {
        return binding?.leftImage
    }

    fun getRootLayout(): LinearLayout? {
        return binding?.rootLayout
    }
}
