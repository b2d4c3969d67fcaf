/*
 * Effect item with an ID and string extras.
 */
package com.pelvinix.jalralio.feature.message.detail.bean

import androidx.annotation.Keep
import app.util2.NumberParser

@Keep
class BeFriendEffectItem {

    var id: Int = 0
        private set
    var extra: Map<String, String>? = null
        private set

    /**
     * Parses play_show_time from extra, with 4000 as the default.
     */
    fun getEffectDuration(): Long {
        return NumberParser.parseLongOrDefault(extra?.get("play_show_time"), 4000L)
    }

}
