/*
 * Tab strip built on SmartTabLayout. In "scale" or "spread" mode it builds text tabs and attaches
 * a TabPageTransformer to the pager, so text size and colour follow paging. Mode and text sizes
 * are read when setUpTabs runs, so setTabLayoutMode and setTextSizes must be called first. Colours
 * are passed as lambdas and are therefore read each time the transformer asks for them. Touch can
 * be turned off without detaching the pager.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.ogaclejapan.smarttablayout.SmartTabLayout
import app.rotate.TabPageTransformer
import app.rotate.TextTabViewCreator
import uikit.Integers
import uikit.logger

class UiKitTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SmartTabLayout(context, attrs, defStyle) {

    companion object {
    }

    private var viewPager:ViewPager?=null
    private var pageTransformer: TabPageTransformer? = null
    private val logTag = UiKitTabLayout::class.java.simpleName
    private var tabLayoutMode = "scale"
    private var defaultTextSize = 14f
    private var selectedTextSize = 20f
    private var touchEnabled = true
    private var defaultTextColor: String? = "#606060"
    private var selectedTextColor: String? = "#303030"

    init {
        // Resource integers replace the 14 and 20 field defaults for every instance.
        defaultTextSize = resources.getInteger(Integers.tabDefaultTextSize).toFloat()
        selectedTextSize = resources.getInteger(Integers.tabSelectedTextSize).toFloat()
        logger.v(logTag, "init :: defaultSize = $defaultTextSize, selectedSize = $selectedTextSize")
    }

    /**
     * 设置文字大小
     */
    fun setTextSizes(defaultSize: Float, selectedSize: Float) {
        defaultTextSize = defaultSize
        selectedTextSize = selectedSize
    }

    /**
     * 添加TabItem
     */
    fun setUpTabs(context: Context?, pager: ViewPager?, tabs: List<String>?, tabItemSize: Int, showDotText: Boolean, selectedPosition: Int) {
        // A null context or pager, or a null or empty tab list, leaves the layout untouched.
        if (context == null || pager == null || tabs.isNullOrEmpty()) {
            return
        }
        // Any other mode skips the custom tab view and transformer and only binds the pager.
        if (tabLayoutMode == "scale" || tabLayoutMode == "spread") {
            setCustomTabView(TextTabViewCreator(context, tabs, tabLayoutMode, tabItemSize, defaultTextColor))
            val pageTransformer = TabPageTransformer(
                this,
                pager.adapter,
                selectedTextSize,
                defaultTextSize,
                {
                    defaultTextColor
                },
                {
                    selectedTextColor
                },
                showDotText,
                selectedPosition
            )
            this.pageTransformer = pageTransformer
            // Replaces any transformer already set on the pager, with reverse drawing order
            // requested.
            pager.setPageTransformer(true, pageTransformer)

        }
        viewPager = pager
        setViewPager(viewPager)
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // When touch is disabled, this returns false without calling SmartTabLayout's handling, so
        // the strip ignores its own touch events.
        return if (touchEnabled) {
            super.onTouchEvent(event)
        } else false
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

    fun setShowDotTextTabIndex(i: Int) {
        // Does nothing until setUpTabs has created a transformer in "scale" or "spread" mode.
        pageTransformer?.setSelectedPosition(i)
    }

    fun setTabLayoutMode(tabMode: String) {
        this.tabLayoutMode = tabMode
    }
}
