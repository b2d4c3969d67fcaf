/*
 * Request body reporting a target id with reason text and category ids.
 */
package com.jalralio.member.profile.repo.bean

import androidx.annotation.Keep

@Keep
data class ReportRequest(
    val target_id: String,
    val reason: String,
    val categories: List<Int>
)
