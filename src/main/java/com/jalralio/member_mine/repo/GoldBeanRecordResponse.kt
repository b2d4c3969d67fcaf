/*
 * Raw record with snake_case fields and time as a Long; every field has a default, so missing
 * values give 0 or null.
 */
package com.jalralio.member_mine.repo

import androidx.annotation.Keep

@Keep
data class GoldBeanRecordResponse(
    val detail_id: Int = 0,
    val title: String? = null,
    val time: Long = 0,
    val count: Int = 0,
    val avatar_url: String? = null
)
