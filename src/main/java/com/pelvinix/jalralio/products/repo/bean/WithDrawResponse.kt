/*
 * Withdrawal data: open and host flags that default to false, plus optional tip, exchange title
 * and exchange info text.
 */
package com.pelvinix.jalralio.products.repo.bean

import androidx.annotation.Keep

@Keep
data class WithDrawResponse(
    var is_open: Boolean = false,
    var tip: String? = null,
    var exchange_title: String? = null,
    var exchange_info: String? = null,
    var is_host: Boolean = false
)
