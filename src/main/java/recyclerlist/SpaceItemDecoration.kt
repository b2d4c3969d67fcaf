/*
 * Item decoration that gives every item the same offsets on each side, taken from the public left,
 * right, top and bottom fields. The constructor sets all four to one space value, 0 by default,
 * and each field can be changed afterwards.
 */
package recyclerlist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration {
    var left = 0
    var right = 0
    var top = 0
    var bottom = 0

    @JvmOverloads
    constructor(space: Int = 0) {
        left = space
        right = space
        top = space
        bottom = space
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        outRect.top = top
    }
}
