/*
 * Empty class with no fields, so an instance carries nothing beyond its type.
 */
package com.obrovan.core.liveroom.ui.chat.bean

import androidx.annotation.Keep

@Keep
class CloseLiveRoomEvent
