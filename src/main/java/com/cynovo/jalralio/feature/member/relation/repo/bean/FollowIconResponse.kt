/*
 * Icon entry with nullable width, height and URL, listed in FollowMemberResponse.icons.
 */
package com.cynovo.jalralio.feature.member.relation.repo.bean

import androidx.annotation.Keep

@Keep
data class FollowIconResponse(
    val width: Int?,
    val height: Int?,
    val icon_url: String?,
)
