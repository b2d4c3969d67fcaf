/*
 * One page of Order items with a total count and an offset; the list may be null.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class TransferOrderResponse(
    val total: Int = 0,
    val offset: Int = 0,
    val list: List<Order>? = null
)
