/*
 * Describes one invite entry; numbers default to zero, unread to false, and strings to null.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class MyInviteResponse(
    val encrypt_member_id: String? = null,
    val avatar: String? = null,
    val nickname: String? = null,
    val created_ts: Long = 0,
    val diamond: Int = 0,
    val unread: Boolean = false
)
