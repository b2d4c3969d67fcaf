/*
 * Shows a centred horizontal row of wrap-content dots spaced 4dp apart, with one drawn as
 * selected. Changing indicatorCount resets the selection to 0 and rebuilds every dot; values of
 * zero or less are ignored. currentIndicator swaps the normal and selected drawables.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.util2.dpToPx
import foundation.DrawableRes

class DotIndicatorView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
	
	private val spacing = 4.dpToPx()
	private val indicators = mutableListOf<ImageView>()
	var currentIndicator = 0
		set(value) {
			// Out-of-range indices are ignored. The size checks cover calls made while the old dot
			// list is still in place.
			if (value in 0 until indicatorCount) {
				if (field < indicators.size) {
					indicators[field].setImageResource(DrawableRes.dotIndicatorNormal)
				}
				field = value
				if (field < indicators.size) {
					indicators[field].setImageResource(DrawableRes.dotIndicatorSelected)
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
		rebuildIndicators()
	}
	
	private fun createDot(index: Int): ImageView {
		return ImageView(context).apply {
			layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
				if (index > 0) leftMargin = spacing
			}
			setImageResource(DrawableRes.dotIndicatorNormal)
		}
	}
	
	private fun rebuildIndicators() {
		removeAllViews()
		indicators.clear()
		repeat(indicatorCount) { index ->
			val indicator = createDot(index)
			indicators.add(indicator)
			addView(indicator)
		}
		// Reassigning the current value runs the setter again, so the freshly built dot at that
		// index shows as selected.
		currentIndicator = currentIndicator
	}
}
