/*
 * Holds optional room type groups, an optional URL and matchmakers_btn, which has no default and
 * so must always be supplied.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
data class LivePermissionsResponse(
    val room_list: List<RoomTypeInfo>? = null,
    val matchmakers_btn: Int,
    val matchmakers_btn_url: String? = null
)
