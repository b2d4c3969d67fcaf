/*
 * Asks the parent not to intercept touch events on down and on up. Once
 * setRequestDisallowIntercept(false) has been called, each move instead lets the parent intercept
 * when the whole content is completely visible. A list with nothing to scroll then passes the
 * gesture on.
 */
package com.jalralio.feature.foundation.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import foundation.getFeature

open class CustomRecyclerView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
	
	private val tag: String = this::class.java.simpleName
	
	/**
	 * While this is true, moves make no request, and the block set on down stays in force.
	 */
	private var disallowIntercept: Boolean = true
	
	private fun isAllItemsVisible(): Boolean {
		val layoutManager = layoutManager
		if (layoutManager == null) {
			return false
		}
		return when (layoutManager) {
			is LinearLayoutManager -> {
				// The list counts as fully shown when item 0 is completely visible. So must the
				// item at the number of attached child views minus one.
				layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && layoutManager.findLastCompletelyVisibleItemPosition() == childCount - 1
			}
			
			is GridLayoutManager -> {
				layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && layoutManager.findLastCompletelyVisibleItemPosition() == childCount - 1
			}
			
			else -> {
				false
			}
		}
	}
	
	override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
		when (ev.action) {
			MotionEvent.ACTION_DOWN -> {
				super.onInterceptTouchEvent(ev)
				parent.requestDisallowInterceptTouchEvent(true)
			}
			
			MotionEvent.ACTION_MOVE -> {
				if (!disallowIntercept) {
					if (isAllItemsVisible()) {
						parent.requestDisallowInterceptTouchEvent(false)
					} else {
						parent.requestDisallowInterceptTouchEvent(true)
					}
				}
			}
			
			// Restores the block for the next gesture, whatever the move events requested.
			MotionEvent.ACTION_UP -> {
				parent.requestDisallowInterceptTouchEvent(true)
			}
		}
		return super.dispatchTouchEvent(ev)
	}
	
	fun setRequestDisallowIntercept(disallowIntercept: Boolean) {
		getFeature().v(tag, "setRequestDisallowIntercept :: $disallowIntercept")
		this.disallowIntercept = disallowIntercept
	}

}
