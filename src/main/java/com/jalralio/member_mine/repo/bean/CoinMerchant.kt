/*
 * Immutable pair of integer counters, open_status and gold_bean_count, both defaulting to zero.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class CoinMerchant(
    val open_status : Int = 0,
    val gold_bean_count : Int = 0
)
