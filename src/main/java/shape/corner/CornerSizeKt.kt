package shape.corner

import androidx.compose.ui.unit.Density as d_2

/**
 * Shared instance that always yields 0 pixels, whatever the shape size or density.
 */
val ZeroCornerSize: CornerSize = object : CornerSize {
    override fun toPx(shapeSize: Long, density: d_2): Float {
        return 0f
    }

    override fun toString(): String {
        return "ZeroCornerSize"
    }
}

/**
 * Creates a [CornerSize] from percentage size value of the minimum dimension of the shape.
 * For example, if [percent] is `50` then with a square shape with 100,100 pixels dimension, the
 * corner radius will be equal to 50.px.
 *
 */
fun CornerSize(percent: Int): CornerSize = PercentCornerSize(percent.toFloat())

/**
 * Creates a [CornerSize] given a dp [dp] value.
 *
 */
fun CornerSize(dp: Float): CornerSize = DpCornerSize(dp)
