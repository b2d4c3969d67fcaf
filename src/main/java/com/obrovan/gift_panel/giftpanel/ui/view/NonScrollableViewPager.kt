/*
 * A ViewPager whose paging by touch can be switched off.
 */
package com.obrovan.gift_panel.giftpanel.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NonScrollableViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {

    /**
     * When false, both touch overrides return false, so swipes never change the page.
     * setCurrentItem calls are not affected by these overrides.
     */
    var scrollable = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) {
            super.onInterceptTouchEvent(ev)
        } else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scrollable) {
            super.onTouchEvent(ev)
        } else false
    }
}
