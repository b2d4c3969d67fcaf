/*
 * Describes a member whose id, nickname and avatar may be null, with sex as an Int defaulting to
 * 0.
 */
package com.jalralio.member_mine.repo

import androidx.annotation.Keep

@Keep
data class TransferMember(
    val id: String? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val sex: Int = 0
)
