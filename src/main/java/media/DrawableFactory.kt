package media

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import app.util2.dpToPx

/** Backgrounds drawn from the colours the backend sends ("#AARRGGBB", or several joined by commas for a gradient). */
object DrawableFactory {

    /** A rounded rectangle filled with [backgroundColors] and edged 1dp in [borderColor]; a blank colour is left out. */
    fun createBackground(backgroundColors: String, borderColor: String, cornerRadiusDp: Int): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dpToPx(cornerRadiusDp).toFloat()
        val colors = backgroundColors.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { Color.parseColor(it) }
        when {
            colors.size > 1 -> drawable.colors = colors.toIntArray()
            colors.size == 1 -> drawable.setColor(colors[0])
        }
        if (borderColor.isNotBlank()) drawable.setStroke(dpToPx(1), Color.parseColor(borderColor.trim()))
        return drawable
    }
}
