/*
 * Tip row that shows an icon and a line of text. Both are first set from the icon and text XML
 * attributes and can later be replaced by a resource, a URL or a string.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.annotation3.Page
import app.annotation3.Route2 as Route
import databinding.HStateImpl
import app.image.ImageLoader
import uikit.Styleable

@Page
class UiKitTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: HStateImpl

    init {
        binding = HStateImpl.inflate(LayoutInflater.from(context), this, true)

        //初始化小功能控件，获得xml控件属性
        //setting custom attributes
        val defStyles = context.obtainStyledAttributes(attrs, Styleable.UiKitTipView)
        val iconDrawable = defStyles.getDrawable(Styleable.UiKitTipView_icon)
        val contentText = defStyles.getString(Styleable.UiKitTipView_text)
        // A missing attribute yields a null drawable or null text, which leaves that view empty.
        binding.icon.setImageDrawable(iconDrawable)
        binding.text.text = contentText

        defStyles.recycle()
    }

    /**
     *  加载图标
     */
    fun loadIcon(url: String, isHttps: Boolean = true) {
        // Loading is left to ImageLoader, with the URL passed on as given.
        ImageLoader.loadUrlOptions(binding.icon, url)
    }

    /**
     * Same as calling loadIcon with its default isHttps.
     */
    fun setIcon(url: String) {
        loadIcon(url)
    }

    @Route("uikit_text")
    fun setText(text: String?) {
        binding.text.text = text
    }

    /**
     * Sets a local drawable resource straight away, without going through ImageLoader.
     */
    fun setIcon(resId: Int) {
        this.binding.icon.setImageResource(resId)
    }
}
