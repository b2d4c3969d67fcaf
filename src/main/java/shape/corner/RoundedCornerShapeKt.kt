package shape.corner

/**
 * Shape with all four corners sized as 50 percent of the shape size.
 */
val defaultShape: RoundedCornerShape = RoundedCornerShape(50)

/**
 * Creates a Rounded Corner Shape with all four corners percentage size value equal to [percent].
 */
fun RoundedCornerShape(percent: Int): RoundedCornerShape =
    RoundedCornerShape(CornerSize(percent))

/**
 * Creates a Rounded Corner Shape with all four corners [CornerSize] [corner].
 */
fun RoundedCornerShape(corner: CornerSize): RoundedCornerShape =
    RoundedCornerShape(corner, corner, corner, corner)

/**
 * Creates a Rounded Corner Shape with all four dp size values for the corners.
 */
fun RoundedCornerShape(corner: Float): RoundedCornerShape =
    RoundedCornerShape(CornerSize(corner))
