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
		// The visible child laid out at the current scroll position is the page shown; before
		// the first layout, the first visible child stands in for it.
		val visible = (0 until childCount).map { getChildAt(it) }.filter { it.visibility == View.VISIBLE }
		return visible.firstOrNull { it.left - paddingLeft == scrollX } ?: visible.firstOrNull()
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
