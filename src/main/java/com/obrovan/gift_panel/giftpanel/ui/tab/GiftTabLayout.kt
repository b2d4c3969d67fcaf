/*
 * Extends the SmartTabLayout tab strip to bind a ViewPager, optionally with custom tab views and a
 * page transformer that restyles tabs as pages scroll. Text sizes and colors are only stored by
 * their setters. setupTabs passes the values current at that moment into the TabViewProvider and
 * TabStyleTransformer constructors, so those setters must run before setupTabs to take effect.
 * Touch handling can be switched off, and a position can be forwarded to the transformer once it
 * exists.
 */
package com.obrovan.gift_panel.giftpanel.ui.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import garvovel.ui.TabStyleTransformer
import garvovel.ui.TabViewProvider

class GiftTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SmartTabLayout(
    context, attrs, defStyle
) {

    companion object {
        const val DEFAULT_TAB_LIMIT = 8
    }

    private var viewPager: ViewPager? = null

    private var pageTransformer: TabStyleTransformer? = null
    /**
     * Only "scale" and "spread" install the custom tab views and the transformer; any other value
     * binds the pager with the default SmartTabLayout tabs.
     */
    var tabLayoutMode: String = "scale" // 默认模式为 "scale"
    private var normalTextSize: Float = 14F // Normal text size
    private var selectedTextSize: Float = 20F // Selected text size
    private var defaultTextColor: String? = null
    private var selectedTextColor: String? = null
    private var touchEnabled: Boolean = true

    /**
     * Set the text sizes for normal and selected states
     * @param normalSize Text size for normal text
     * @param selectedSize Text size for selected text
     */
    fun setTextSizes(normalSize: Float, selectedSize: Float) {
        this.normalTextSize = normalSize
        this.selectedTextSize = selectedSize
    }

    fun setupTabs(
        context: Context?, viewPager: ViewPager?,
        content: List<String>?,
        backgroundResource: Int,
        isFourChar: Boolean
    ) {
        // Returns without binding anything when any input is missing, so the strip stays empty and
        // pageTransformer stays null.
        if (context == null || viewPager == null || content.isNullOrEmpty()) {
            return
        }
        if (tabLayoutMode == "scale" || tabLayoutMode == "spread") {
            setCustomTabView(
                TabViewProvider(
                    context, content,
                    tabLayoutMode, backgroundResource,
                    defaultTextColor
                )
            )
            // Kept in a field so setShowDotTextTabIndex can reach it later; it is rebuilt on every
            // setupTabs call in scale or spread mode.
            pageTransformer = TabStyleTransformer(
                this@GiftTabLayout, viewPager,
                selectedTextSize, normalTextSize,
                defaultTextColor, selectedTextColor,
                isFourChar
            )
            // The true argument asks the pager to draw its pages in reverse order while this
            // transformer is applied.
            viewPager.setPageTransformer(true, pageTransformer)
        }
        this@GiftTabLayout.viewPager = viewPager
        setViewPager(viewPager)
    }

    /**
     * With touch disabled, the layout's own touch handling is skipped and the event is reported as
     * unhandled.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (touchEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

    fun setDefaultTextColor(color: String?) {
        defaultTextColor = color
    }

    fun setIsOnTouchEvent(enabled: Boolean) {
        touchEnabled = enabled
    }

    fun setSelectedTextColor(color: String?) {
        selectedTextColor = color
    }

    /**
     * Does nothing until setupTabs has created a transformer, which also means nothing happens in
     * modes other than scale or spread.
     */
    fun setShowDotTextTabIndex(position: Int) {
        pageTransformer?.setSelectedPosition(position)
    }
}
