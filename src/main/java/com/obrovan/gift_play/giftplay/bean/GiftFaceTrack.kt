package com.obrovan.gift_play.giftplay.bean

import androidx.annotation.Keep

/**
 * A gift that plays on the receiver's seat (face track); shown for showTime ms.
 */
@Keep
class GiftFaceTrack : Gift() {
    var showTime: Long = 0
}
