package com.obrovan.live_mic_rewards.bean

import androidx.annotation.Keep

/**
 * Unlike FireWorkRewardsState, countDown here is required and never null; the other fields
 * default.
 */
@Keep
/**
 * 收礼打火石的状态
 * desc 是宝箱名称
 * giftIcon 是礼物
 * countDown 是倒计时
 * fireWorkCounts 是需要打打火石的次数
 * effectId 是打火石的礼物效果
 */
data class MatchStickState(
        val countDown: String,
        val desc: String,
        val giftIcon : String? = null,
        val effectId: Int = 0,
        val fireWorkCounts: Int = 0
)
