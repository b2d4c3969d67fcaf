/*
 * Three integer relation-progress values, each defaulting to zero when constructed without them.
 */
package com.obrovan.core.liveroom.repo.datasource.server.response

import androidx.annotation.Keep

@Keep
data class RelationStatus(
    // 当前关爱值
    val score: Int = 0,
    // 下一阶段开启的属性点
    val next_level_start_score: Int = 0,
    // 当前是否解锁情侣
    val can_bind: Int = 0
) {
}
