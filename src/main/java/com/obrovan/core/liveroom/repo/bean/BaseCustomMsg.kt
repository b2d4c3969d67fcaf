package com.obrovan.core.liveroom.repo.bean

import androidx.annotation.Keep

/**
 * 自定义消息体
 */
@Keep
data class BaseCustomMsg(
    val msgType: AbsControlMsg.Type
)
