package com.jalralio.member.profile.ui.edit.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * we want to wrap a Recycle view as a scroll view,so we override the onMeasure to make size equal to it's content
 */
class ScrollViewWithRecycleView(
    context: Context, set: AttributeSet?
) : RecyclerView(context, set) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // MAX_VALUE shr 2 fits the 30-bit size field of a MeasureSpec, and AT_MOST lets every item
        // be measured, so height equals content.
        super.onMeasure(
            widthSpec,
            View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        )
    }
}
