/*
 * Draws an inline image span vertically centered on the text's ascent-to-descent band rather than
 * resting on the baseline.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * TextView中添加内嵌图片，图片居中对齐
 */

class VerticalCenterImageSpan(drawableRes: Drawable) : ImageSpan(drawableRes) {
    override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
    ) {
        val b = drawable
        val fm: Paint.FontMetricsInt = paint.fontMetricsInt
        // Glyph-band midpoint minus half of bounds.bottom; e.g. y=100, ascent=-30, descent=10,
        // bounds.bottom=20 gives 180/2-10=80.
        val transY = (y + fm.descent + y + fm.ascent) / 2 - b.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
