/*
 * Top-level exclusive space data: description, subscriber and post counts, subscription status and
 * expiry, and the member profile. It also carries nested incentive, renewal and subscribe blocks.
 * Counts and status default to 0, expire_date is kept as a string, and each nested object may be
 * null.
 */
package com.jalralio.feature.member.exclusive.space.bean

import androidx.annotation.Keep

@Keep
class ExclusiveSpaceResponse(

    /**
     * 描述
     */
    val desc: String? = null,

    /**
     * 订阅人数
     */
    val subscriber_count: Int = 0,

    /**
     * 作品数量
     */
    val post_count: Int = 0,

    /**
     * 订阅状态
     */
    val subscription_status: Int = 0,

    /**
     * 订阅过期时间
     */
    val expire_date: String? = null,

    /**
     * 会员信息
     */
    val member: ExclusiveSpaceMemberResponse? = null,

    /**
     * 奖励
     */
    val incentives: IncentiveResponse? = null,

    /**
     * 续费
     */
    val renewal: RenewalResponse? = null,

    /**
     * 订阅
     */
    val subscribe: SubscribeResponse? = null
)
