package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

/**
 * 跳转到指定的视频房间
 */
@Keep
data class EventSkipThreePartRoom(var videoRoomId: String)
