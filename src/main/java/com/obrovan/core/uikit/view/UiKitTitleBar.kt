/*
 * Wraps an inflated title-bar layout so callers can set a centre title and drive a right-side
 * button without touching the binding. The binding is inflated and attached in the constructor, so
 * every accessor and setter below can rely on it, and the exposed views are read from it on each
 * access.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import databinding.TitleBarBinding

/**
 * 默认标准头部组件，简化UI
 * */
class UiKitTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private var binding: TitleBarBinding? = null
    /**
     * Throws if binding is null; init assigns it before any other member can run, so after
     * construction it is always set.
     */
    private val requireBinding get() = binding!!
    val middleTxt: TextView get() = requireBinding.middleTitle
    val rightTxt: TextView get() = requireBinding.rightText
    val rightImg: ImageView get() = requireBinding.rightImg
    val leftImg: ImageView get() = requireBinding.leftImg

    init {
        binding = TitleBarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * A null title hides the view (GONE) and clears its text, while any non-null title, even
     * empty, shows it. tf=true turns on fake bold, but tf=false never turns it off. Returns this
     * for chaining.
     */
    fun setMiddleTitle(title: CharSequence?, tf: Boolean = false): UiKitTitleBar {
        requireBinding.middleTitle.text = title ?: ""
        requireBinding.middleTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        if (tf)
            requireBinding.middleTitle.paint.isFakeBoldText = true
        return this
    }

    fun setRightButtonText(text: String?) {
        requireBinding.rightButton.text = text
    }

    fun setRightButtonOnclickListener(listener: (View) -> Unit) {
        requireBinding.rightButton.setOnClickListener(listener)
    }

    /**
     * Toggles the enclosing right layout, not the button; setRightButtonEnable covers the button.
     */
    fun setRightLayoutEnable(enable: Boolean) {
        requireBinding.rightLayout.isEnabled = enable
    }

    fun setRightButtonOnclickListener(listener: OnClickListener) {
        requireBinding.rightButton.setOnClickListener(listener)
    }

    fun setRightButtonEnable(enable: Boolean) {
        requireBinding.rightButton.isEnabled = enable
    }
}
