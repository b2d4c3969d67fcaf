/*
 * Response carrying the gold count after sending a gift bag, defaulting to zero.
 */
package com.obrovan.gift_panel.giftpanel.bean

import androidx.annotation.Keep

import serialization.JsonName

@Keep
class SendGiftBagResponse {
    @JsonName("gold_count")
    var goldCount = 0
}
