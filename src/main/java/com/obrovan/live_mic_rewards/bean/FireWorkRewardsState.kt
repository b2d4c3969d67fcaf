package com.obrovan.live_mic_rewards.bean

import androidx.annotation.Keep

@Keep
/**
 * 送出开启宝箱礼物的状态
 * desc 是宝箱名称
 * status 是当前宝箱的状态
 * giftIcon 是宝箱开启状态下显示宝箱的icon
 * effectId 是礼物的effect id
 * countDown 是开启宝箱的时间
 * matchStickCounts 是打打火石的次数
 * fireWorkCounts 是打烟花的次数
 * ruleUrl 是宝箱规则的URL
 */
data class FireWorkRewardsState(
        val desc: String,
        val status: Int,
        val giftIcon: String? = null,
        val effectId: Int = 0,
        val countDown: String? = "",
        val matchStickCounts: Int = 0,
        val fireWorkCounts: Int = 0,
        val ruleUrl: String? = null,
        val fireUserAvatar: String? = null
)
