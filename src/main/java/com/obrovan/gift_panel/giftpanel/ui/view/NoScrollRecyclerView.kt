/*
 * A RecyclerView whose touch interception, touch handling and fling are all gated by scrollable.
 */
package com.obrovan.gift_panel.giftpanel.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {
    /**
     * When false, each override returns false, so user drags and flings are ignored. Scrolling
     * called from code is not gated by these overrides.
     */
    var scrollable = true
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return if (scrollable) {
            super.onInterceptTouchEvent(e)
        } else false
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return if (scrollable) {
            super.onTouchEvent(e)
        } else false
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return if (scrollable) {
            super.fling(velocityX, velocityY)
        } else false
    }
}
