package com.jalralio.feature.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

class AutoHeightViewPager(context: Context, attrs: AttributeSet?) :
	ViewPager(context, attrs) {
	
	/**
	 * 获取当前显示的视图
	 */
	private fun getCurrentView(): View? {
		// This is the first child in child order that is visible.
		return (0 until childCount)
			.firstOrNull { getChildAt(it).visibility == View.VISIBLE }
			?.let { getChildAt(it) }
	}
	
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		val height = getCurrentView()?.run {
			// The child is measured with an unspecified height to get its natural height. The
			// pager is then forced to exactly that height, or to 0 when no child is visible.
			measure(
				widthMeasureSpec, MeasureSpec.makeMeasureSpec(
					MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED
				)
			)
			measuredHeight
		} ?: 0
		val heightSpec = MeasureSpec.makeMeasureSpec(
			height, MeasureSpec.EXACTLY
		)
		super.onMeasure(widthMeasureSpec, heightSpec)
	}
}
