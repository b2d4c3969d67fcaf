package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

/**
 * 邀请开关
 */
@Keep
data class InviteSwitch(
    val open: Boolean,
    val content: String?,
    val max_diamond: String?,
    val unread_count: String?
)
