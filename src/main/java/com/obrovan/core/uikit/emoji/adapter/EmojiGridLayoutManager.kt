package com.obrovan.core.uikit.emoji.adapter

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager

/**
 * 可禁止纵向滚动的GridLayoutManager
 */
class EmojiGridLayoutManager : GridLayoutManager {
    
    @JvmField
    var scrollEnabled = true
    
    
    /**
     * Creates a vertical GridLayoutManager
     *
     * @param context Current context, will be used to access resources.
     * @param spanCount The number of columns in the grid
     */
    constructor(context: Context, spanCount: Int) : super(context, spanCount) {}
    
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
    }
    
    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }
    
    public override fun canScrollVertically(): Boolean {
        return scrollEnabled &&
                super.canScrollVertically()
    }
}
