/*
 * Data event carrying one nullable content string, so equality compares only that content.
 */
package com.obrovan.core.liveroom.ui.chat.event

import androidx.annotation.Keep

@Keep
data class EventShowEditText(val content: String?)
