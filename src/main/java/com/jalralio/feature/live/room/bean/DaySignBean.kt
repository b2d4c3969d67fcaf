/*
 * Holds one message string, readable outside but set only inside.
 */
package com.jalralio.feature.live.room.bean

import androidx.annotation.Keep

@Keep
class DaySignBean {
    var message: String? = null
        private set
}
