package com.jalralio.feature.member.privileges.repo.bean

import androidx.annotation.Keep

/**
 * reward_count defaults to 0; member, list and rule_url may be null.
 */
@Keep
data class DalroLixResponse(
    val reward_count: Int = 0,
    val member: DalroLixMember? = null,
    val list: MutableList<DalroLixItem>? = null,
    val rule_url: String? = null
)
