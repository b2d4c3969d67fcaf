/*
 * Gift effect event carrying the gift's id, name, effect_url and price, the sender and receiver
 * ids, and a message.
 */
package com.obrovan.data.message.bean.im

import androidx.annotation.Keep

/**
 * Every field is var with a default, so it can be built with no arguments and changed afterwards.
 */
@Keep
data class IMGiftEffect(
    var id: Int = 0,
    var name: String? = null,
    var effect_url: String? = null,
    var senderId: String? = null,
    var receiverId: String? = null,
    var message: String? = null,
    var price: Int = 0,
    var localUUid:String ?= null

): AbsIMMsg()
