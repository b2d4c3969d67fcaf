/*
 * id and member_count have no defaults and must be given; every other field is nullable,
 * defaulting to null.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

@Keep
data class FamilyInfoResp(
    var id: Int,
    var name: String? = null,
    var avatar_url: String? = null,
    var member_count: Int,
    var medal_url: String? = null,
    var background_url: String? = null,
    var family_badge: FamilyBadge ?= null
)
