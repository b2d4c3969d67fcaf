/*
 * Gives every item the same left, right, top and bottom inset in pixels. The no-argument
 * constructor starts all four at 0, and the Int constructor sets all four to one value.
 */
package app.message.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {
    var left = 0
    var right = 0
    var top = 0
    var bottom = 0


    constructor(space: Int) : this() {
        left = space
        right = space
        top = space
        bottom = space
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The fields are read on each call, so a change shows up the next time item offsets are
        // measured.
        outRect.left = left
        outRect.right = right
        outRect.bottom = bottom
        outRect.top = top
    }
}
