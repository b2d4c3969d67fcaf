/*
 * Draws one icon in the gap after each visible RecyclerView child except the last. Each icon is
 * centred on that child's right edge, 5dp above its vertical middle. The icon list is replaced
 * through updateDrawables and is indexed by on-screen child position, so drawable i goes after
 * visible child i.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import feature.live.audiomic.LiveAudioMicFeature
import app.util2.dpToPx

class DrawableItemDecoration : RecyclerView.ItemDecoration() {

    private val tag = DrawableItemDecoration::class.java.simpleName

    private val tempBounds = Rect()

    private val drawables = mutableListOf<Drawable>()

    /** The icon's size in px. */
    var drawableWidth = 36.dpToPx()
    var drawableHeight = 30.dpToPx()

    fun updateDrawables(list: List<Drawable>) {
        // Equal contents skip both the log and the rebuild.
        if (list == drawables) return
        LiveAudioMicFeature.audioMicFlag.v(
            tag,
            "updateDrawables :: list = ${list.joinToString { it.javaClass.simpleName ?: "null" }}"
        )
        drawables.clear()
        drawables.addAll(list)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        if (childCount > 1) {
            // Stops before the last child, so n visible children give at most n - 1 icons.
            for (i in 0 until childCount - 1) {
                tempBounds.setEmpty()
                val item = parent.getChildAt(i)
                parent.layoutManager?.getDecoratedBoundsWithMargins(item, tempBounds)
                // 第一个item的左边界大于0时不再处理
                if (i == 0 && tempBounds.left > 0) break
                // If the list is shorter than the gap count, the extra gaps stay bare.
                val d = drawables.getOrNull(i) ?: continue
                // 图标以item右边缘为中心，略高于item垂直中心
                val iconW = drawableWidth
                val iconH = drawableHeight
                // A child spanning y 0 to 100 gives centreY 50 minus 5dp in px.
                val centerY = (tempBounds.top + tempBounds.bottom) / 2 - 5.dpToPx()
                val centerX = tempBounds.right
                // Integer halves drop a pixel on odd sizes: a width of 95 gives 47 on each side,
                // so the bounds are 94 wide.
                d.setBounds(centerX - iconW / 2, centerY - iconH / 2, centerX + iconW / 2, centerY + iconH / 2)
                d.draw(c)
            }
        }

        super.onDraw(c, parent, state)
    }
}
