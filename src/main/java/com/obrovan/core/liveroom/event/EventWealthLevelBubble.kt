/*
 * Wealth-level bubble event: defaults to show false and showDuration 5; other fields nullable.
 */
package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

@Keep
data class EventWealthLevelBubble(val show : Boolean = false, val showDuration: Int = 5,
    val imageUrl: String? = null,
    val content: String? = null, // 文字
    val h5Url: String? = null)
