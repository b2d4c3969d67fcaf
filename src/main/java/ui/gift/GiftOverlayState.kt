/*
 * Sealed state whose single case places a gift icon at a PointF.
 */
package ui.gift

import android.graphics.PointF

sealed class GiftOverlayState {
    class GiftPlacement(val giftIcon: String, val location: PointF): GiftOverlayState()
}
