/*
 * Wraps a list of record responses; list is null, not empty, when no value is passed.
 */
package com.jalralio.member_mine.repo

import androidx.annotation.Keep

@Keep
data class GoldBeanRecordListResponse(
    val list: List<GoldBeanRecordResponse>? = null,
)
