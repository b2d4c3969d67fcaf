/*
 * Holds four int fields, all 0 by default, and derives group membership from status.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
class SingleTeamInfo {

    var level: Int = 0
    var coins: Int = 0
    var bg_id: Int = 0
    var status: Int = 0

    /**
     * True only for status 2 or 3, so the default 0 reads as not in a group.
     */
    fun inSingleGroup(): Boolean {
        return status == 2 || status == 3
    }
}
