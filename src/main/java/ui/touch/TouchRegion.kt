/*
 * Bundles a hit rectangle with optional gesture callbacks; onTouchDown alone cannot be reassigned.
 */
package ui.touch

import geometry.HState

class TouchRegion(
    val onTouchDown: (() -> Unit)? = null,
    var rect: HState = HState.zero(),
    var onTouchMove: (() -> Unit)? = null,
    var onTouchUp: (() -> Unit)? = null,
    var onLongPress: (() -> Unit)? = null,
    var onCancel: (() -> Unit)? = null,
)
