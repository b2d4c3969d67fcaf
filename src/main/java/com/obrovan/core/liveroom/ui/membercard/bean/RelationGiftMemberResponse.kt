/*
 * Wraps a list of RelationGiftMember entries; the list itself is non-nullable.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep

@Keep
data class RelationGiftMemberResponse(
    val members: List<RelationGiftMember>
)
