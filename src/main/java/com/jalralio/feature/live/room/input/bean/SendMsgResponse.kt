package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

/**
 * 发送消息响应
 */
@Keep
data class SendMsgResponse(
    val ext: ExtInfo? = null
)
