package com.jalralio.data.bean.response

import androidx.annotation.Keep

/**
 * 直播间用户签到礼物集合
 * @param day: 第几天 1 2 3...
 * @param get_status: 达到签到天数，是否已领取  0:未领取 1:免费未达成 2:免费可领取 3:已领取 4:付费未达成 5:付费可领取"
 * @param image_url: 礼物图片
 * @param title: 礼物标题
 */
@Keep
data class SignDayBoxResponse(
    val day: Int = 0,
    val get_status: Int = 0,
    val image_url: String? = null,
    val title: String? = null,
)
