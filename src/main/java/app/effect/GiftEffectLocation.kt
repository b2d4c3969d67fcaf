/*
 * Pairs a gift icon string with a screen point held as PointF.
 */
package app.effect

import android.graphics.PointF

class GiftEffectLocation(val giftIcon: String, val location: PointF) {

}
