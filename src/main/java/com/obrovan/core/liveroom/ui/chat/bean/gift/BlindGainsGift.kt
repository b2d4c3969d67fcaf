/*
 * Holds one gift entry whose JSON keys map to id, count, price, name and icon; name and icon may
 * be absent.
 */
package com.obrovan.core.liveroom.ui.chat.bean.gift

import androidx.annotation.Keep
import kb.JsonName

@Keep
data class BlindGainsGift(
    @JsonName("gift_id")
    val giftId: Int,
    @JsonName("gift_count")
    val giftCount: Int,
    @JsonName("gift_price")
    val giftPrice: Int,
    @JsonName("gift_name")
    val giftName: String?,
    @JsonName("gift_icon")
    val giftIcon: String?
)
