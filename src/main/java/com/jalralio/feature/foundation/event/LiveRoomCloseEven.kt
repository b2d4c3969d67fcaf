/*
 * Event holding one target id; @Keep stops shrinkers removing or renaming it.
 */
package com.jalralio.feature.foundation.event

import androidx.annotation.Keep

@Keep
data class LiveRoomCloseEven(
    val targetId: String
)
