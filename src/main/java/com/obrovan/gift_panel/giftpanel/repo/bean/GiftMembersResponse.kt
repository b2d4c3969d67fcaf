/*
 * Wraps the gift member list, which stays null when absent.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep

@Keep
class GiftMembersResponse {
    var member_list: List<GiftMember>? = null
}
