package com.pelvinix.jalralio.config.setting.bean.module

import androidx.annotation.Keep

/**
 * Only gift_id is immutable; the other fields can be reassigned after construction.
 */
@Keep
data class QuickGiftConfig(
        /* 一键呼出礼物的id */
        val gift_id: Int = 0,
        /* 兜底礼物价钱 */
        var gift_price: Int = 0,
        /* 礼物图标 */
        var gift_icon: String? = null,
        /* 兜底礼物文案 */
        var gift_name: String? = null,
        /* > combo_duration 展示 x0 的动画 */
        var combo_duration: Int = 5
)
