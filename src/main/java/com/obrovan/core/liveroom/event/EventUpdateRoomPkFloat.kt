package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

/**
 * 更新聊天室PK浮层
 */
@Keep
class EventUpdateRoomPkFloat(var url: String?, var open: Boolean)
