/*
 * Gift card data whose Gson JSON keys are renamed through the c_2 annotation, such as gift_id
 * becoming giftId.
 */
package com.obrovan.data.message.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class GiftLightCard(
    // 礼物 id
    @c_2("gift_id")
    val giftId: Int = 0,
    // 礼物 icon
    @c_2("icon")
    val giftIcon: String? = null,
    // 角标 icon
    @c_2("corner_icon")
    val cornerIcon: String? = null,
    // 文案
    val content: String? = null
)
