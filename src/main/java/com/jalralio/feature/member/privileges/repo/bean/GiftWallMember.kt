/*
 * Identifies the gift wall's member by id, nickname and avatar URL.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class GiftWallMember(
    val id: String? = null,
    val nickname: String? = null,
    val avatar_url: String? = null)
