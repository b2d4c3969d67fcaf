/*
 * Gift bag list response with a timestamp and a wealth-display flag; props defaults to null, so
 * callers must null-check it.
 */
package com.obrovan.gift_panel.giftpanel.repo.bean

import androidx.annotation.Keep

import serialization.JsonName

@Keep
class GiftBagResponse {

    /** 礼包列表数据 */
    var props: List<GiftBagBean>? = null

    /** 时间戳 */
    @JsonName("new_ts")
    var newTs: Long = 0L

    /** 是否显示财富值 */
    @JsonName("is_show_wealth")
    var isShowWealth: Boolean = false
}
