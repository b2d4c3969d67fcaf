/*
 * A ViewPager whose swiping can be switched off: while mLimitScroll is true, touches are neither
 * intercepted nor consumed, so only code can change the page.
 */
package com.obrovan.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * description: 不能滑动的viewpager
 */
class UnscrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
	var mLimitScroll = true

	override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
		return if (mLimitScroll) false else super.onInterceptTouchEvent(ev)
	}

	override fun onTouchEvent(ev: MotionEvent?): Boolean {
		return if (mLimitScroll) false else super.onTouchEvent(ev)
	}

}
