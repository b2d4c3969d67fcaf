/*
 * One day's sign entry: day number, status, reward list and a total price, all read-only outside.
 */
package com.jalralio.feature.live.room.bean

import androidx.annotation.Keep
import json.JsonName

@Keep
class LiveSignBean {
    var day: Int = 0
        private set

    var status: Int = 0
        private set

    var rewards: MutableList<LiveSignRewardBean>? = null
        private set

    /**
     * Read from the JSON key total_price.
     */
    @JsonName("total_price")
    var totalPrice: Int = 0
        private set
}
