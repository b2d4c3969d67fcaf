package com.obrovan.gift_play.giftplay.bean

/** The "gift_side" object of a gift message: who sent it, who got it, and a lucky gift's draw. */
class IMGiftSide {
    var member: Side? = null
    var target: Side? = null
    var extra: Extra? = null

    class Side {
        var id: String? = null
        var avatar_url: String? = null
    }

    class Extra {
        var count: Int = 0
        var level: Int = 1
    }
}
