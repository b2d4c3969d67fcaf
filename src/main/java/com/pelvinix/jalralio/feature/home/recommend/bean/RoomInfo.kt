/*
 * Describes one room entry, where mode defaults to 0 and every string field may be null.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
data class RoomInfo(
    val mode: Int = 0,
    val name: String? = null,
    val live_type: String? = null,
    val icon_url: String? = null
)
