package com.obrovan.core.liveroom.event

import androidx.annotation.Keep
import com.obrovan.core.liveroom.repo.bean.InviteConfig

/**
 * 发送邀请消息的事件类
 */
@Keep
data class EventSendInvite(
    var invite: InviteConfig
)
