/*
 * A family-room minimize event whose single flag defaults to false.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
data class EventFamilyRoomMinimizeStatus(
    val minimize: Boolean = false
)
