/*
 * Unlike GoldBeanRecordResponse, time here is a String and title and avatarUrl cannot be null.
 */
package com.jalralio.member_mine.repo

import androidx.annotation.Keep

@Keep
data class GoldBeanRecord(
    val detailId: Int = 0,
    val title: String,
    val time: String,
    val count: Int,
    val avatarUrl: String
)
