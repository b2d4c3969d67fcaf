/*
 * Immutable mic id, mic type and dialog flag, defaulting when built without arguments.
 */
package com.jalralio.feature.live.room.bean

import androidx.annotation.Keep

@Keep
data class AutoMicResponse(val mic_id: Int = 0, val mic_type: String? = null, val show_price_dialog: Boolean = true)
