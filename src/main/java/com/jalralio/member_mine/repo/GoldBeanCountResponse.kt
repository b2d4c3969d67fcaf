/*
 * Carries one gold bean count, which is 0 when no value is passed.
 */
package com.jalralio.member_mine.repo

import androidx.annotation.Keep

@Keep
data class GoldBeanCountResponse(
    val gold_bean_count: Int = 0
)
