/*
 * Immutable member entry that maps the avatar_url and gift_type_name JSON keys to camelCase
 * properties, all nullable.
 */
package com.obrovan.core.liveroom.ui.membercard.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
data class RelationGiftMember(
    val id: String? = null,
    @JsonName("avatar_url")
    val avatarUrl: String? = null,
    @JsonName("gift_type_name")
    val giftTypeName: String? = null,
)
