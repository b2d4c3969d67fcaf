/*
 * Holds the remaining, current and next swipe counts.
 */
package com.jalralio.feature.foundation.bean

import androidx.annotation.Keep

/**
 * @description 当前遇见剩余的卡片数量
 */
@Keep
data class RemainCardBean(var remain_swipe_count: Int = -1, var current_swipe_count: Int = 0, var next_swipe_count: Int = 0) {

    /**
     * Only an exact 0 blocks swiping, so the default -1 and any positive count allow it.
     */
    fun isCanSwipe() = remain_swipe_count != 0

}
