/*
 * Holds one order as immutable values: ids, times and texts are nullable strings, while id, count,
 * status and remaining seconds default to zero.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class Order(
    val order_id: Int = 0,
    val target_id: String? = null,
    val nickname: String? = null,
    val transfer_count: Int = 0,
    val note: String? = null,
    val order_status: Int = 0,
    val order_start_time: String? = null,
    val order_left_seconds: Int = 0,
    val order_end_time: String? = null,
    val chat_id: String? = null,
    val avatar_url: String? = null,
)
