package com.jalralio.data.bean.response

import androidx.annotation.Keep

/**
 * 直播间用户签到responsey数据结构
 */
@Keep
data class LiveSignResponse(
    val last_day: Int = 0, //最后一天签到日期1.2.3.4...
    val has_sign: Int = 0, //1:当日已签 2:当日未签
    val jump_url: String? = null, //签到时跳转地址
    val count_down: Int = 0, //下次奖励领取倒计时 秒数
    val box_set: MutableList<SignDayBoxResponse>? = null,
    val surprise_box: MutableList<SurpriseBoxResponse>? = null
)
