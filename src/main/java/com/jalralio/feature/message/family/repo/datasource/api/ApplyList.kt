/*
 * Holds the count of pending join applications for a family, defaulting to zero.
 */
package com.jalralio.feature.message.family.repo.datasource.api

import androidx.annotation.Keep

@Keep
data class ApplyList(
    //申请加入家族列表数量
    val todo_count: Int = 0
)
