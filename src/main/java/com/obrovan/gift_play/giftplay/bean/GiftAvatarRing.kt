package com.obrovan.gift_play.giftplay.bean

/** A gift that puts a frame round the receiver's avatar, with its title tip. */
class GiftAvatarRing : Gift() {
    var avatarUrl: String? = null
    var titleTip: String = ""

    /** The play screens show the title tip as the sender's tip on the frame. */
    val senderTip: String get() = titleTip
}

/** The play screens' name for the avatar-frame gift. */
typealias AvatarRingGift = GiftAvatarRing
