/*
 * Immutable result of sending a gift bag: a success flag plus the gold count.
 */
package com.obrovan.gift_panel.giftpanel.bean

import androidx.annotation.Keep

import serialization.JsonName

@Keep
data class SendGiftBagResponseState (
    val success: Boolean,
    @JsonName("gold_count")
    val goldCount: Int
)
