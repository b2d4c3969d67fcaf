package com.obrovan.live_mic_rewards.bean

import androidx.annotation.Keep

/**
 * effectId is a String here but an Int in the other states; id and giftIcon can be reassigned.
 */
@Keep
/**
 * 收礼领取奖励时候的信息
 * id 是uid
 * avatar 是用户的头像
 * giftIcon 是礼物的icon
 * nickname 是用户的昵称
 */
data class ReceiveRewardsState (
        var id: String,
        val avatar: String,
        var giftIcon: String,
        val isMeReceive: Boolean = false,
        val nickname: String,
        val effectId: String
)
