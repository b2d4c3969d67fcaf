/*
 * Carries task progress as current against need; diamond defaults to 100 when omitted.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class MonthsTaskResponse(
    val current: Int = 0,
    val need: Int = 0,
    val desc: String? = null,
    val diamond: Int = 100,
    val img: String? = null,
)
