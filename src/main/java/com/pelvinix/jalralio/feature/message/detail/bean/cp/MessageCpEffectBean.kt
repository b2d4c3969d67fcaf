package com.pelvinix.jalralio.feature.message.detail.bean.cp

import androidx.annotation.Keep

/**
 * A null list and an empty list both make MessageCpSeat's effect getters return null.
 */
@Keep
class MessageCpEffectBean {
    var avatar: List<MessageCpEffect>? = null
}
