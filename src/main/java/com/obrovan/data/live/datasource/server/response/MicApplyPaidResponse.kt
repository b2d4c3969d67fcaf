/*
 * Immutable result of applying to a mic: gold count, free-card count and pay_type, all defaulting
 * to zero.
 */
package com.obrovan.data.live.datasource.server.response

import androidx.annotation.Keep

@Keep
data class MicApplyPaidResponse(
    // 当前拥有的金币数量
    val gold_count: Int = 0,
    // 当前拥有的限时免费上麦卡数量
    val free_card_count: Int = 0,
    // 使用消耗策略
    val pay_type: Int = 0,
) {
}
