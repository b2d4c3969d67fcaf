/*
 * Corner size given as a percent of a value derived from the shape size, checked at construction
 * to lie in [0, 100].
 */
package shape.corner

import androidx.compose.ui.unit.Density as d_2
import androidx.compose.ui.geometry.Size as l_2

internal class PercentCornerSize(val percent: Float) : CornerSize {
    init {
        if (percent < 0f || percent > 100.0f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    override fun toPx(shapeSize: Long, density: d_2): Float {
        // For percent 50, the result is 0.5 times l_2.h(shapeSize).
        return (percent / 100.0f) * l_2.h(shapeSize)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PercentCornerSize) return false

        // compareTo, like hashCode, tells 0.0 from -0.0, which keeps equals consistent with
        // hashCode.
        if (percent.compareTo(other.percent) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        return percent.hashCode()
    }

    override fun toString(): String {
        return "CornerSize(size = $percent%)"
    }
}
