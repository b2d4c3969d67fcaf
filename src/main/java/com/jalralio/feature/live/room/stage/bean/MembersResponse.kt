/*
 * Wraps a nullable list of MemberInfoBean entries, null by default.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class MembersResponse(
    val member_list: List<MemberInfoBean>? = null
)
