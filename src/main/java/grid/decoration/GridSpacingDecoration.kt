/*
 * Spaces the cells of a RecyclerView grid. Every row after the first gets a top gap, and the
 * horizontal gaps are split between each cell's left and right edges according to its column.
 */
package grid.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor

class GridSpacingDecoration(
    private val spacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // Row and column come from the adapter position, which assumes every item takes exactly
        // one span.
        val row = floor(parent.getChildAdapterPosition(view).toFloat() / spanCount)
        val col = parent.getChildAdapterPosition(view) % spanCount
        if (row > 0) {
            // 如果不是第一行的话，就设置上边距
            outRect.top = spacing
        }
        if (spanCount > 1) {
            // 给所有的元素平均分配
            val avgEachSpacing = ((spanCount - 1) * spacing * 1f / spanCount).toInt()
            if (col == 0) {
                outRect.right = avgEachSpacing
            } else if (col == spanCount - 1) {
                outRect.left = avgEachSpacing
            } else {
                outRect.left = col * spacing / spanCount
                outRect.right = spacing - (col + 1) * spacing / spanCount
            }
        }

    }
}
