/*
 * Holds two visibility flags, both false by default, and an optional matchmaker apply URL.
 */
package com.pelvinix.jalralio.feature.home.recommend.bean

import androidx.annotation.Keep

@Keep
data class LivePermission(
    val showMatchmakerApply: Boolean = false,
    val matchmakerApplyUrl: String? = null,
    val showLiveRoomEntrance: Boolean = false
)
