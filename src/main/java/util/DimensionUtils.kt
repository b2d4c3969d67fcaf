package util

import android.content.res.Resources

/** Dimension conversions on the device's display. */
object DimensionUtils {
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}
