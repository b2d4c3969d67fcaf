/*
 * An exit-room event with two flags, minimize and directClose, both false by default.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
data class EventExitLiveRoom(val minimize: Boolean = false, val directClose: Boolean = false)
