package com.obrovan.gift_play.giftplay.bean

/** A gift that puts a frame round the receiver's avatar, with its title tip. */
class GiftAvatarRing : Gift() {
    var avatarUrl: String? = null
    var titleTip: String = ""
}
