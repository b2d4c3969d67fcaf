package util

import android.content.res.Resources

/** Dimension conversions on the device's display. */
object DimensionUtils {
    fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density
}

/** This many dp in whole pixels. */
val Int.dp: Int get() = DimensionUtils.dpToPx(this).toInt()

/** This many dp in whole pixels. */
fun Int.dpToPxInt(): Int = DimensionUtils.dpToPx(this).toInt()
