/*
 * Holds a rank entrance's open flag, false by default, and its page URL.
 */
package com.jalralio.feature.live.room.stage.bean

import androidx.annotation.Keep

@Keep
data class RankEntranceInfoResponse(
    val is_open: Boolean = false,
    val h5_url: String? = null
)
