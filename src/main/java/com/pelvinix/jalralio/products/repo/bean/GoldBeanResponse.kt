/*
 * Carries a single gold bean count, with zero as its constructor default.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class GoldBeanResponse(
    val gold_bean_count: Int = 0
)
