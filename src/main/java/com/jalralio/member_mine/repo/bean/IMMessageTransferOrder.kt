/*
 * Immutable IMMsgBase subtype carrying an order id and a status, both defaulting to zero.
 */
package com.jalralio.member_mine.repo.bean

import androidx.annotation.Keep

@Keep
data class IMMessageTransferOrder(
    val orderId: Int = 0,
    val orderStatus : Int = 0
) : IMMsgBase()
