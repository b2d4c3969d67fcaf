/*
 * Shows a centred horizontal row of equally weighted image indicators, with one drawn as selected.
 * Setting indicatorCount rebuilds the row and resets the selection to 0. currentIndicator swaps
 * the normal and selected drawables between the old index and the new one. After a layout that
 * changes bounds, each indicator gets a fixed width that splits the row evenly.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.util2.dpToPx
import resources.DrawableRes

class AlbumIndicatorView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	
	private val spacing = 2.dpToPx()
	private val indicators = mutableListOf<ImageView>()
	var currentIndicator = 0
		set(value) {
			// Out-of-range values are ignored. The size checks cover calls made while the list
			// still holds the old indicators, which happens when indicatorCount sets the selection
			// before rebuilding.
			if (value in 0 until indicatorCount) {
				if (field < indicators.size) {
					indicators[field].setImageResource(DrawableRes.albumIndicatorNormal)
				}
				field = value
				if (field < indicators.size) {
					indicators[field].setImageResource(DrawableRes.albumIndicatorSelected)
				}
			}
		}
	
	var indicatorCount = 3
		set(value) {
			if (value <= 0) {
				return
			}
			field = value
			currentIndicator = 0
			rebuildIndicators()
		}
	
	init {
		orientation = HORIZONTAL
		gravity = Gravity.CENTER
		// 创建指示器
		rebuildIndicators()
	}
	
	private fun createIndicator(index: Int): ImageView {
		return ImageView(context).apply {
			layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
				weight = 1f
				if (index > 0) leftMargin = spacing
			}
			setImageResource(DrawableRes.albumIndicatorNormal)
		}
	}
	
	/**
	 * Ends by reassigning currentIndicator to itself, so the new view at that index is drawn as
	 * selected.
	 */
	private fun rebuildIndicators() {
		// 移除所有指示器
		removeAllViews()
		indicators.clear()
		// 重新创建指示器
		repeat(indicatorCount) { index ->
			val indicator = createIndicator(index)
			indicators.add(indicator)
			addView(indicator)
		}
		// 确保当前指示器状态正确
		currentIndicator = currentIndicator
	}
	
	private fun updateIndicatorWidths() {
		if (indicatorCount <= 0) {
			return
		}
		val totalWidth = width
		if (totalWidth <= 0) {
			return
		}
		// This uses integer division. A 300px row with three indicators and 4px spacing gives (300
		// - 8) / 3 = 97px each.
		val indicatorWidth = (totalWidth - (indicatorCount - 1) * spacing) / indicatorCount
		indicators.forEach { indicator ->
			val params = indicator.layoutParams as LayoutParams
			params.width = indicatorWidth
			indicator.layoutParams = params
		}
	}
	
	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		super.onLayout(changed, l, t, r, b)
		if (changed && indicatorCount > 0) {
			updateIndicatorWidths()
		}
	}
}
