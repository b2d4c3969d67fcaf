package com.jalralio.data.bean.response

import androidx.annotation.Keep

/**
 * 直播间用户签到礼物集合
 * @param image_url: 礼物图片
 * @param title: 礼物标题
 */
@Keep
data class SurpriseBoxResponse(
    val image_url: String? = null,
    val title: String? = null,
)
