/*
 * Data event with two nullable Boolean flags, both defaulting to false rather than null.
 */
package com.obrovan.core.liveroom.ui.chat.event

import androidx.annotation.Keep

@Keep
data class EventShowMessageBtn(val isShowBtn: Boolean? = false, val isThreeRoom: Boolean? = false)
