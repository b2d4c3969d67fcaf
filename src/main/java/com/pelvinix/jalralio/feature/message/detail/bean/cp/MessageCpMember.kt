package com.pelvinix.jalralio.feature.message.detail.bean.cp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * When effect is null, MessageCpSeat's memberEffect and targetEffect return null.
 */
@Keep
class MessageCpMember {
    @c_2("avatar_url")
    var avatarUrl: String? = null

    var nickname: String? = null

    var id: String? = null

    var effect: MessageCpEffectBean? = null
}
