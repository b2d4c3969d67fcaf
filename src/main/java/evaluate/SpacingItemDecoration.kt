/*
 * Spaces the cells of a grid with spanCount columns. Every row but the first gets verticalSpacing
 * above it, and each pair of neighbouring columns is separated by the same amount. Each cell gives
 * up an equal total width to the gaps.
 */
package evaluate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @param verticalSpacing 竖向间距
 * @param spanCount 总共跨度
 */
internal class SpacingItemDecoration(private val verticalSpacing: Int, private val spanCount: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Row is the adapter position divided by spanCount, rounded down, so positions 0 to
        // spanCount-1 form row 0.
        val row = Math.floor(
            parent.getChildAdapterPosition(view).toFloat().div(spanCount).toDouble()
        ).toFloat()

        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        //row>0表示非第一行
        if (row > 0) {
            outRect.top = verticalSpacing
        }

        // With a single column there are no horizontal gaps, so only top spacing applies.
        if (spanCount > 1) { //单列不能划分比例
            // 横向间距等于竖向间距
            val columnSum = (verticalSpacing * (spanCount - 1) * 1.0f / spanCount).toInt()
            
            if (column == 0) {
                //第一列
                outRect.right = verticalSpacing - verticalSpacing / spanCount
            } else if (column == spanCount - 1) {
                //最后一列
                outRect.left = columnSum
            } else {
                //中间列
                outRect.right = verticalSpacing - (column + 1) * verticalSpacing / spanCount
                outRect.left = (column * verticalSpacing / spanCount)
            }
        }
    }
}
