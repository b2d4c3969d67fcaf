/*
 * Holds one member entry for the gift panel, with every field nullable so any absent value stays
 * null.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep

@Keep
class GiftMember {
    var encrypt_member_id: String? = null
    var member_id: Int? = null
    var mic_id: Int? = null
    var mic_type: String? = null
    var sex: Int? = null
    var age: Int? = null
    var avatar: String? = null
    var nickname: String? = null
}
