/*
 * Holds a subscribed member's id, nickname and avatar, read from the JSON key avatar_url.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
data class SubscribeMemberResponse(
        val id: String? = null,
        val nickname: String? = null,
        @JsonName("avatar_url") val avatar: String? = null
)
