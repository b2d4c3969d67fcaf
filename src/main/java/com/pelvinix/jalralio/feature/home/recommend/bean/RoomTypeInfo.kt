/*
 * Groups RoomInfo children under one named live type, and any field may be null.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
data class RoomTypeInfo(
    val name: String? = null,
    val live_type: String? = null,
    val children: List<RoomInfo>? = null
)
