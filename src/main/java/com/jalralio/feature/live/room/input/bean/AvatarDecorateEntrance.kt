package com.jalralio.feature.live.room.input.bean

import androidx.annotation.Keep

/**
 * 头像动画信息
 */
@Keep
data class AvatarDecorateEntrance(
    val avatar_frame: AvatarFrame? = null,
)
