package com.obrovan.core.game.common.event

import androidx.annotation.Keep

/**
 * 关闭游戏界面
 */
@Keep
data class CloseGameEvent(
    val gameId: String? = null,
    val finish: Boolean = false
)
