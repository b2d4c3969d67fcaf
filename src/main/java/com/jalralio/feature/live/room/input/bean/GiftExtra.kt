/*
 * Pairs a gold count, which defaults to 0, with one optional gift button.
 */
package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

@Keep
data class GiftExtra(
    val gold_count: Int = 0,
    val gift_btn: SingleGift? = null
)
