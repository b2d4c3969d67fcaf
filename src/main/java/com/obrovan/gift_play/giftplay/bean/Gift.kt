/*
 * Open data holder for a gift: ids, sender and receiver, message, price, effect URL and a list of
 * BeanConfig elements.
 */
package com.obrovan.gift_play.giftplay.bean

import androidx.annotation.Keep
import app.bean.BeanConfig

@Keep
open class Gift {

    var id: Int = 0
    var localUUid: String? = null

    var name: String? = null
    var senderId: String? = null
    var receiverId: String? = null
    var message : String? = null
    var price: Int = 0

    var effect_url: String? = null


    var elements: List<BeanConfig>? = null
}
