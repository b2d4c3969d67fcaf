/*
 * Carries a title wall's member: id, nickname and avatar.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class TitleWallMember(
    val id: String? = null,
    val nickname: String? = null,
    val avatar_url: String? = null
)
