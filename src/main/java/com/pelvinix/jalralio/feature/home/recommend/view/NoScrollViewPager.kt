/*
 * ViewPager whose touch paging is off by default. While scrollEnabled is false it neither
 * intercepts nor consumes touches, so events fall to its children or parents. Page changes made in
 * code still work, because only touch handling is overridden.
 */
package com.pelvinix.jalralio.feature.home.recommend.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    var scrollEnabled:Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return scrollEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if(scrollEnabled) {
            super.onTouchEvent(ev)
        } else {
            false
        }
    }

}
