/*
 * Records one gift consumption with its member, target, gift and count, plus public, self-filter
 * and effect flags that all default to true. Only count has no default and must always be given.
 */
package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

@Keep
data class GiftConsumeRecord(
        val target: GiftRecordMember? = null,
        val member: GiftRecordMember? = null,
        val count: Int,
        val gift: Gift? = null,
        // 公开的消息
        var public_message: Boolean = true,
        // 过滤自己的消息
        var filter_yourself: Boolean = true,
        // 特效
        var special_effect: Boolean = true,
        var uniq_id: String? = null
)
