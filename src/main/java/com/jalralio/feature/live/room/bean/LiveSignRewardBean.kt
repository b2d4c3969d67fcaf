/*
 * Pairs a reward icon string with a count, both read-only outside.
 */
package com.jalralio.feature.live.room.bean

import androidx.annotation.Keep

@Keep
class LiveSignRewardBean {
    var icon: String? = null
        private set

    var count: Int = 0
        private set
}
