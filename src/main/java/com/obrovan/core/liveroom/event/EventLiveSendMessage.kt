/*
 * Room message event whose fields all default, allowing no-argument construction.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
data class EventLiveSendMessage(val roomId: Long = 0, val mode: Int = 0, val content: String? = null, val extMap: Map<String, Any?>? = null)
