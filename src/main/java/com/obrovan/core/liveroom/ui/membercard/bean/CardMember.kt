/*
 * Holds a member's id, nickname and avatar URL, the avatar read from JSON key avatar_url.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class CardMember {
    var id: String? = null
    var nickname: String? = null

    @JsonName("avatar_url")
    var avatar: String? = null
}
