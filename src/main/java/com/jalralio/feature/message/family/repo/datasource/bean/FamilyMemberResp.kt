/*
 * A family member's profile, role, contribution, effect and nation flag.
 */
package com.jalralio.feature.message.family.repo.datasource.bean

import androidx.annotation.Keep
import com.jalralio.data.bean.EffectBean

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
@Keep
data class FamilyMemberResp(
    var id: String? = null,
    var nickname: String? = null,
    var avatar_url: String? = null,
    var role: Int = 0, // 职务
    var contribute: String? = null,
    var sex: Int = 0,
    var age: Int = 0,
    var effect: EffectBean? = null,
    var nation_flag: String? = null
)
