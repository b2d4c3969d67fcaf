package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

/** A seated member's big-gift challenge sign (RoomMemberBean.challeng_gift_sign_str as JSON): the skin type of the seat. */
@Keep
class ChallengeGiftSign {
    var challenge_gift_type: String? = null
}
