package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

/**
 * 兑换 Request
 */
@Keep
data class ExchangeGoldRequest(
    val product_id: String,
)
