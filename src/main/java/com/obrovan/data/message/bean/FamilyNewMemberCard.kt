/*
 * Mutable holder for a card id, family id and member, all starting null.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep

@Keep
class FamilyNewMemberCard {
    var card_id: String? = null
    var family_id: String? = null
    var member: CardMember? = null
}
