package calc

/** The room the profile header's album has to grow: half the screen less the album's expanded height. */
fun scaleDivisor(halfScreenHeight: Int, expandedHeight: Int): Int = halfScreenHeight - expandedHeight

/** A damped drag never grows the album by more than the finger moved. */
fun clampDelta(dampedDelta: Double, dragDelta: Double): Double = minOf(dampedDelta, dragDelta)
