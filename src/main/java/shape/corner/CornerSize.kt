package shape.corner

import androidx.compose.ui.unit.Density as d_2

/**
 * Resolves a corner radius in pixels for a given shape size and density.
 */
interface CornerSize {
    /**
     * Size of the corner in pixels.
     */
    fun toPx(shapeSize: Long, density: d_2): Float
}
