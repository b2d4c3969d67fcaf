/*
 * Wraps a nullable visitor list with min_time, which defaults to zero.
 */
package com.cynovo.jalralio.feature.message.visitor.bean

import androidx.annotation.Keep

@Keep
data class RecentVisitorsResponse(
    val list: List<VisitorResponse>?,
    val min_time: Long = 0L
)
