package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

/**
 * [roomId] 房间id
 * [micId] 麦id
 * [mode] 麦模式
 *
 */
@Keep
data class EventAutoApplyMic(
    val roomId: Long = 0L,
    val mode: Int = 0,
    val micId: Int = 0,
    val micType: String? = null,
    val showPriceDialog: Boolean = true,
    val startTs:Long = 0L,
)
