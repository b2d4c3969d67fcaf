/*
 * Bundles a title wall's reward count, member, titles and rule URL; absent fields stay null or 0.
 */
package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

@Keep
data class TitleWallResponse(
    val reward_count: Int = 0,
    val member: TitleWallMember? = null,
    val list: MutableList<TitleWallItem>? = null,
    val rule_url: String? = null
)
