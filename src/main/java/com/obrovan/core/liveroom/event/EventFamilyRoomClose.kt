/*
 * A family-room close event that names the room by a string id and gives its mode.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
data class EventFamilyRoomClose(val roomId: String, val mode: Int)
