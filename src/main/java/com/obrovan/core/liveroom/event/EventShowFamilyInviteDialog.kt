package com.obrovan.core.liveroom.event

import androidx.annotation.Keep

/**
 * 显示家族邀请弹窗
 */
@Keep
data class EventShowFamilyInviteDialog(val micId: Int = 0)
