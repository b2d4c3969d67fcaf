package com.obrovan.gift_play.giftplay.bean

/** A lucky (lottery) gift: how many it drew and at what level. */
class GiftLuckyGold : Gift() {
    var count: Int = 0
    var level: Int = 1
}
