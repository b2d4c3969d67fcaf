package com.obrovan.gift_play.giftplay.bean

/** The "gift" object of a gift message: the gift and its description flags (face_gift, lottery_gift, ...). */
class IMGift {
    var id: Int? = null
    var name: String? = null
    var effect_url: String? = null
    var price: Int = 0
    var gift_description: Map<String, String>? = null
}
