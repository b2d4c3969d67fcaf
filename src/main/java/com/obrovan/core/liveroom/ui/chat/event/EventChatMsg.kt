/*
 * Data event that wraps one chat message, typed as Any, as its payload.
 */
package com.obrovan.core.liveroom.ui.chat.event

import androidx.annotation.Keep

@Keep
data class EventChatMsg(val msg : Any)
