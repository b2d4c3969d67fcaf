/*
 * Member profile model with age, numeric sex code, avatar URL, nickname and id.
 */
package com.cynovo.jalralio.feature.message.visitor.bean

import androidx.annotation.Keep

@Keep
data class MemberResponse(
    val age: Int,
    val sex: Int,
    val avatar_url: String?,
    val nickname: String?,
    val id: String?
)
