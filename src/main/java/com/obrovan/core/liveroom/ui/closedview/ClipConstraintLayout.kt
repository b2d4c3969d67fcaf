/*
 * Clips its own drawing and every child to a rounded rectangle whose corner radius comes from a
 * styled attribute, defaulting to 8dp. The outline is rebuilt from the current size in
 * onSizeChanged, and draw wraps the whole pass, background included, in that clip.
 */
package com.obrovan.core.liveroom.ui.closedview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import res.ClipLayoutStyleable
import util.DimensionUtils

class ClipConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Corner radius in pixels; when present, the styled attribute read in init replaces this
     * default.
     */
    private var cornerRadius = DimensionUtils.dpToPx(8)
    private val clipPath = Path()

    init {
        // A ViewGroup normally skips draw(), so this flag must be cleared for the clipping
        // override to run at all.
        setWillNotDraw(false)
        val array = context.obtainStyledAttributes(attrs, ClipLayoutStyleable.clipLayout)
        cornerRadius =
            array.getDimension(ClipLayoutStyleable.clipLayoutRadius, cornerRadius.toFloat())
        array.recycle()
    }

    // Rounded rectangle outline with quadratic corners, starting at the top center
    private fun updateClipPath() {
        clipPath.reset()

        val width = this.width
        val height = this.height


        clipPath.moveTo(width / 2f, 0f)
        clipPath.lineTo(width - cornerRadius, 0f)
        // Each corner is a quadratic curve with the rectangle's corner as its control point; with
        // width 100 and radius 8 the top edge ends at (92,0) and curves to (100,8).
        clipPath.quadTo(width.toFloat(), 0f, width.toFloat(), cornerRadius)
        clipPath.lineTo(width.toFloat(), height - cornerRadius)
        clipPath.quadTo(
            width.toFloat(),
            height.toFloat(),
            width - cornerRadius,
            height.toFloat()
        )
        clipPath.lineTo(cornerRadius, height.toFloat())
        clipPath.quadTo(0f, height.toFloat(), 0f, height - cornerRadius)
        clipPath.lineTo(0f, cornerRadius)
        clipPath.quadTo(0f, 0f, cornerRadius, 0f)
        clipPath.lineTo(width / 2f, 0f)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path depends on width and height, so it must be rebuilt here before the next draw.
        updateClipPath()
    }
}
