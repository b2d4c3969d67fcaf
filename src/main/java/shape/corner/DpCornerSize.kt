/*
 * Corner size fixed in dp, converted to pixels through the density whatever the shape's size, with
 * value-based equality on size.
 */
package shape.corner

import androidx.compose.ui.unit.Density as d_2
import androidx.compose.ui.unit.Dp as g_2

internal class DpCornerSize(val size: Float) : CornerSize {
    override fun toPx(shapeSize: Long, density: d_2): Float {
        return density.x0(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (!g_2.q(size, other.size)) return false

        return true
    }

    override fun hashCode(): Int {
        return g_2.r(size)
    }

    /**
     * A size of 16f prints as CornerSize(size = 16.0.dp).
     */
    override fun toString(): String {
        return "CornerSize(size = $size.dp)"
    }
}
