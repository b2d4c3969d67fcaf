/*
 * Holds a day count and a list of per-day sign entries, both read-only outside.
 */
package com.jalralio.feature.live.room.bean

import androidx.annotation.Keep

@Keep
class DaySignInfoBean {
    var days: Int = 0
        private set
    var list: List<LiveSignBean>? = null
        private set
}
