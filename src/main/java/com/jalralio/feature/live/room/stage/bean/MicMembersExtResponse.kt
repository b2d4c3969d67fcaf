/*
 * Wraps a nullable list of MicMemberExtInfo entries, null by default.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class MicMembersExtResponse(
    val member_list: List<MicMemberExtInfo>? = null
)
