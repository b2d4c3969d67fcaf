package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

/**
 * 邀请钻石返回bean
 */
@Keep
data class InviteTaskResponse(
    val rule_url: String? = null,
    val max_diamond: String? = null,
    val month_diamond: String? = null,
    val month_invite: String? = null,
    val sum_diamond: String? = null,
    val sum_invite: String? = null,
    val today_diamond: String? = null,
    val today_invite: String? = null,
    val share_img: String? = null,
    val invite_url: String? = null,
    val month_task: List<MonthsTaskResponse>? = null,
    val virtual_data: List<VirtualData>? = null
)
