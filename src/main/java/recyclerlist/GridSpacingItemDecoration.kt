/*
 * Item decoration that spaces a grid: every row after the first gets spacing on top. When there is
 * more than one span, the horizontal spacing is split between neighbouring columns so each inner
 * gap adds up to about spacing, while the outer left and right edges are left unset.
 */
package recyclerlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.floor

class GridSpacingItemDecoration(private val spacing: Int, private val spanCount: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Row and column come from parent.getChildAdapterPosition(view); a spanCount of 0 makes the
        // modulo throw.
        val row =
            floor((parent.getChildAdapterPosition(view).toFloat() / spanCount).toDouble()).toFloat()
        val column = parent.getChildAdapterPosition(view) % spanCount
        if (row > 0) {
            outRect.top = spacing
        }
        // With spacing 12 and spanCount 3, column 0 gets right 8, column 1 gets left 4 and right
        // 4, and column 2 gets left 8, so both inner gaps are 12. Integer division can make gaps
        // differ slightly for other values.
        if (spanCount > 1) {
            val columnSpacing = (spacing * (spanCount - 1) * 1f / spanCount).toInt()
            if (column == 0) {
                outRect.right = spacing - spacing / spanCount
            } else if (column == spanCount - 1) {
                outRect.left = columnSpacing
            } else {
                outRect.right = spacing - (column + 1) * spacing / spanCount
                outRect.left = column * spacing / spanCount
            }
        }
    }
}
